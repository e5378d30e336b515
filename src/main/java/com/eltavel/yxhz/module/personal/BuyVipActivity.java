/*
 * Shows the VIP purchase screen. initView sets up the title bar, a two-column package grid and the
 * user header, then getData asks MainPresenter for the package list, and bind receives each
 * presenter result. A VipBean fills the grid and the days text. buy sends the chosen package and
 * payType, and the returned PayResult starts either the Ali flow with a callback or the wx flow.
 * On success both flows call getData again to refresh the screen.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.bean.VipBean;
import com.eltavel.yxhz.common.adapter.ItemSignDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.ui.BuyVipView;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.PayUtil;
import com.eltavel.yxhz.utils.UIUtils;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @category: 购买vip套餐
 */
public class BuyVipActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tvWelfare1)
    TextView tvWelfare1;
    @BindView(R.id.tvWelfare2)
    TextView tvWelfare2;
    @BindView(R.id.tvWelfare3)
    TextView tvWelfare3;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindViews({R.id.ivWxPay, R.id.ivAliPay})
    List<ImageView> payTypes;

    private String payType, orderId;

    /**
     * Holds true after a scroll above 120 has applied the accent colour and false after a scroll
     * at or below it has applied transparency; it starts true, so the first scroll at or below 120
     * sets the background transparent.
     */
    boolean isTransparent = true;
    MainPresenter presenter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);
        titleBar.initTransparentTheme().setTitle("Svip福利").setOnBackListener(view -> onBackPressed());
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new ItemSignDecoration(this, DensityUtil.dp2px(this, 8)));
        adapter = new MyAdapter(this);
        recycler.setAdapter(adapter);

        loadHead(userinfo().getAvatar(), civHead);
        tvNickname.setText(userinfo().getNickname());

        // scrollY is the new vertical scroll offset in pixels; 120 is the switch point for the
        // title bar background.
        nsvBody.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int color = getResources().getColor(R.color.colorAccent);
            if (scrollY > 120) {// 到达临界点
                // The colour is applied only when crossing over from the lower state, so repeated
                // scroll events above 120 do not set the background again each time.
                if (!isTransparent) {// 之前未改变状态
                    titleBar.setBackgroundColor(color);
                }
                isTransparent = true;
            } else {
                if (isTransparent) {
                    titleBar.setBackgroundColor(Color.TRANSPARENT);
                }
                isTransparent = false;
            }
        });
        // Runs before getData so that payType already holds the first icon's tag before the user
        // can press buy.
        colorfulText();

        getData();
    }

    @Override
    public void getData() {
        loadingCancelEnable(true);
        showLoading();
        presenter.vipList();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    MyAdapter adapter;

    @Override
    public void bind(Object object) {
        // VipBean and PayResult are tested before BaseResult, so either of them that is also a
        // BaseResult still reaches its own branch.
        if (object instanceof VipBean) {
            // The visibility check keeps a later refresh from fading cover again once it is no
            // longer VISIBLE.
            if (cover.getVisibility() == View.VISIBLE)// 加载遮罩层
                UIUtils.fadeOut(cover);
            VipBean response = ((VipBean) object);
            adapter.resetData(response.getData());
            tvVip.setText(getString(R.string.param_vip_day, response.getDays()));
        } else if (object instanceof PayResult) {
            PayResult resp = (PayResult) object;
            orderId = resp.getOrderid();
            // payType is the tag of the selected pay icon; a tag equal to neither "ali" nor "wx"
            // starts no payment. No callback is passed for wx, while payResult below, an EventBus
            // subscriber, refreshes on code 0 and shows the message otherwise.
            if (payType.equals("ali")) {
                PayUtil.aliPay(this, resp, new PayUtil.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        getData();// 支付成功，刷新信息
                    }

                    @Override
                    public void onFail(String msg) {
                        cancelOrder();
                        showMsg(msg);
                    }
                });
            } else if (payType.equals("wx"))
                PayUtil.wxPay(resp);
        } else if (object instanceof BaseResult) {
            showMsg(((BaseResult) object).getMsg());
            getData();// 刷新vip列表
        }
    }

    public void cancelOrder() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventType.Message message) {
        // The MAIN thread mode lets this handler touch views; code 0 leads to the same refresh as
        // the Ali success callback.
        if (message.code == 0) {// 支付成功
            getData();
        } else {
            cancelOrder();
            showMsg(message.msg);
        }
    }

    private void colorfulText() {
        // Preselects the first icon in payTypes, ivWxPay by the binding order; both icons need a
        // non-null tag because toString is called on it here and in payTypeCheck.
        ImageView iv = payTypes.get(0);
        iv.setSelected(true);
        payType = iv.getTag().toString();
        String str1 = getString(R.string.vip_tip1), colorful1 = getString(R.string.vip_tip1_colorful);
        tvWelfare1.setText(Util.textSomeStyle(str1, colorful1,
                getResources().getColor(R.color.cOrange1)));
        String str2 = getString(R.string.vip_tip21), colorful2 = getString(R.string.vip_tip2_colorful);
        tvWelfare2.setText(Util.textSomeStyle(str2, colorful2,
                getResources().getColor(R.color.cOrange1)));
        String str3 = getString(R.string.vip_tip3), colorful3 = getString(R.string.vip_tip3_colorful);
        tvWelfare3.setText(Util.textSomeStyle(str3, colorful3,
                getResources().getColor(R.color.cOrange1)));
    }

    @OnClick({R.id.ivWxPay, R.id.ivAliPay})
    public void payTypeCheck(View view) {
        int id = view.getId();
        // Exactly one icon ends up selected, the one whose id matches the clicked view, and
        // payType takes that icon's tag.
        for (ImageView iv : payTypes) {
            boolean isSelect = (id == iv.getId());
            iv.setSelected(isSelect);
            if (isSelect) {
                payType = iv.getTag().toString();
            }
        }
    }

    @OnClick(R.id.btnBuy)
    public void buy() {
        // The pay type is checked before the package, so when both are missing only the pay-type
        // message is shown.
        VipBean.DataBean vipBean = adapter.getSelectVip();
        if (TextUtils.isEmpty(payType)) {
            showMsg("请选择支付方式");
            return;
        }
        if (null == vipBean) {
            showMsg("请选择一个套餐");
            return;
        }
        // Unlike getData, which passes true, the purchase loading is shown with cancelling turned
        // off.
        loadingCancelEnable(false);
        showLoading("正在购买，请稍等...");
        presenter.vipBuy(vipBean.getId(), payType);
    }

    private class MyAdapter extends CommonAdapter<VipBean.DataBean> {
        /**
         * Index of the chosen package in the adapter data, or -1 while none is chosen.
         */
        private int selectPos;

        public MyAdapter(Context context) {
            super(context, R.layout.item_vip);
            selectPos = -1;
        }

        @Override
        protected void convert(ViewHolder holder, final VipBean.DataBean item, final int position) {
            BuyVipView item1 = holder.getView(R.id.item);
            // The first recommended item bound while nothing is selected becomes the default; for
            // example, with items 0 to 3 and item 2 recommended, selectPos becomes 2 once item 2
            // is bound, and later recommended flags no longer move it.
            if (item.isRecommend() && selectPos == -1) {
                selectPos = position;
            }
            item1.setSelected(selectPos == position);
            item1.setText(item);
            item1.setRecommend(item.isRecommend());
            // position is captured when the row is bound; a click stores it and rebinds every row
            // so that only this row shows as selected.
            item1.setOnClickListener(v -> {
                selectPos = position;
                notifyDataSetChanged();
            });
        }

        public VipBean.DataBean getSelectVip() {
            // Returns null while nothing is selected, which buy reports as a missing package.
            if (selectPos != -1)
                return getDatas().get(selectPos);
            return null;
        }
    }
}
