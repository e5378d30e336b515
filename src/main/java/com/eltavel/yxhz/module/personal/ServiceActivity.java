/*
 * Shows the customer service contact page. initView sets up the title bar, a MainPresenter and a
 * list adapter for the agents, then asks the presenter for the service info. bind stores the
 * received ServiceBean, fills in the working and holiday hours, the QQ group, the WeChat QR code
 * and the agent QQ list, and then hides the cover view. The click handlers read the stored bean,
 * so they rely on bind having run first. Saving the QR code downloads the image off the main
 * thread and writes it to the cache directory.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.ServiceBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.FileUtils;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc: 联系客服
 */
public class ServiceActivity extends BaseActivity<ServiceBean> {
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvQQGroup)
    TextView tvQQGroup;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvWorkingDay)
    TextView tvWorkingDay;
    @BindView(R.id.tvHoliday)
    TextView tvHoliday;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    MainPresenter presenter;

    MyAdapter adapter;

    @Override
    protected void initView() {
        titleBar.initTransparentTheme()
                .setOnBackListener(v -> onBackPressed());

        presenter = new MainPresenter(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(this);
        recycler.setAdapter(adapter);

        presenter.serviceInfo();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void prepare() {
        showLoading();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    /**
     * Set by bind and read by onViewClicked; it stays null until the first bind.
     */
    ServiceBean bean;

    @Override
    public void bind(ServiceBean data) {
        bean = data;
        // Only the first working-day entry is shown. A null or empty list leaves the text view as
        // the layout set it.
        if (bean.getWorking_day() != null && bean.getWorking_day().size() > 0) {
            ServiceBean.WorkingDayBean wdb = bean.getWorking_day().get(0);
            tvWorkingDay.setText(getString(R.string.param_service_working_day
                    , wdb.getWd_begin(), wdb.getWd_end()));
        }
        if (bean.getRed_letter_day() != null && bean.getRed_letter_day().size() > 0) {
            // This local shadows the field, so the right-hand side reaches the field through
            // this.bean.
            ServiceBean.RedLetterDayBean bean = this.bean.getRed_letter_day().get(0);
            tvHoliday.setText(getString(R.string.param_service_holiday
                    , bean.getRe_begin(), bean.getRe_end()));
        }

        if (!TextUtils.isEmpty(bean.getQq_group())) {
            tvQQGroup.setText(bean.getQq_group());
        }

        // The save button is made visible only when a QR code URL exists, since saving needs that
        // URL.
        if (!TextUtils.isEmpty(bean.getWechat_public())) {
            btnSave.setVisibility(View.VISIBLE);
            setImgUrl(bean.getWechat_public(), ivQRCode);
        }

        adapter.resetData(bean.getKefu_qqs());

        // The cover stays over the page until bind has filled in the views.
        cover.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvJoin, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJoin:
                // An empty key means no group is configured. Otherwise, joinQQGroup returning
                // false means QQ could not handle the request. Each case shows its own message.
                if (TextUtils.isEmpty(bean.getAnd_key()))
                    showMsg("暂未配置客服");
                else if (!Util.joinQQGroup(this, bean.getAnd_key()))
                    showMsg("未安装手Q或安装的版本不支持");
                break;
            case R.id.btnSave://保存二维码
                final String logo = bean.getWechat_public();
                if (!TextUtils.isEmpty(logo)) {
                    // Glide's get blocks until the full-size bitmap is loaded, so the work runs on
                    // the io scheduler and the result is delivered on the main thread, where the
                    // message is shown. A load failure thrown inside create reaches onError.
                    Observable.create((ObservableEmitter<Bitmap> emitter) ->
                            emitter.onNext(Glide.with(getApplication())
                                    .load(logo).asBitmap().into
                                            (Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bitmap>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Bitmap value) {
                                    // The file is named with the current millisecond count plus
                                    // .png, so saves made in different milliseconds do not
                                    // overwrite each other.
                                    FileUtils.saveBitmap(value, FileUtils.cacheDir(), System.currentTimeMillis() + ".png");
                                    showMsg("保存成功");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showMsg("保存失败");
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_service;
    }

    /**
     * Renders one row per QQNumberBean, showing a running agent number, the QQ number and a chat
     * action.
     */
    private class MyAdapter extends CommonAdapter<ServiceBean.QQNumberBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_service);
        }

        @Override
        protected void convert(ViewHolder holder, ServiceBean.QQNumberBean bean, int position) {
            String qq = bean.getQq();
            // A missing number is shown as a dash, and any dash row has its listener cleared. Rows
            // are reused, so without this step a row could keep the previous agent's chat
            // listener.
            if (TextUtils.isEmpty(qq)) qq = "-";
            if ("-".equals(qq)) {
                holder.setOnClickListener(R.id.tvTalk, null);
            } else {
                holder.setOnClickListener(R.id.tvTalk, v -> {
                    // The chat uses the bean's raw number rather than the displayed text. A false
                    // return means QQ could not open the chat.
                    if (!Util.chatWithQQ(mContext, bean.getQq()))
                        showMsg("未安装手Q或安装的版本不支持");
                });
            }
            // Positions start at zero, so position 0 is shown as agent 1.
            holder.setText(R.id.tvName, position + 1 + "号客服")
                    .setText(R.id.tvNum, qq);
        }
    }
}
