/*
 * Daily check-in screen: it loads the month's sign-in entries from TaskPresenter, calls sign when
 * today's entry is not finished, and lets missed days be made up and day-count rewards be claimed.
 * initView sets up title bar colour switching on scroll, a seven-column calendar grid and a
 * horizontal reward row, then calls getData. The presenter answers through bind, which fills both
 * adapters and the make-up counters from a SignBean, or shows a BaseResult's message and reloads.
 * The adapters' click handlers call the shared presenter, and the make-up dialog reads the
 * counters that bind last stored.
 */
package com.eltavel.yxhz.module.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.SignBean;
import com.eltavel.yxhz.common.adapter.ItemHorizontalDecoration;
import com.eltavel.yxhz.common.adapter.ItemSignDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.ReplenishSignDialog;
import com.eltavel.yxhz.module.personal.BuyVipActivity;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.TimeUtil;
import com.eltavel.yxhz.utils.UIUtils;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;

import java.util.List;

public class SignActivity extends BaseActivity {

    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSignRule)
    TextView tvSignRule;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;
    @BindView(R.id.recyclerGift)
    RecyclerView recyclerGift;

    TaskPresenter presenter;
    MyDateAdapter adapterDate;
    MyGiftAdapter adapterGift;
    /**
     * Records which title bar colour was last applied so the listener repaints only when scrollY
     * crosses 120; it starts true, so the first scroll at or below 120 applies colour 0.
     */
    boolean isTransparent = true;
    /**
     * Today as yyyy-MM-dd, matched against each entry's date string in bind and in the calendar
     * cells.
     */
    private String today = "";
    /**
     * Make-up counters copied from the last SignBean (freq and suppl_num) and passed to
     * ReplenishSignDialog.show.
     */
    private int replenishCount = 0;
    private int totalCount = 0;

    @Override
    protected void initView() {
        presenter = new TaskPresenter(this);
        titleBar.initGreenTheme();
        today = TimeUtil.formatDate("yyyy-MM-dd");
        nsvBody.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int color = getResources().getColor(R.color.colorAccent);
            // Example: scrolling from 100 to 130 takes this branch; if the flag was false, the
            // accent colour goes on the status bar (only on API 21+, where setStatusBarColor
            // exists) and on the title bar, and further scrolling above 120 repaints nothing.
            if (scrollY > 120) {
                if (!isTransparent) {
                    if (Build.VERSION.SDK_INT >= 21)
                        getWindow().setStatusBarColor(color);
                    titleBar.setBackgroundColor(color);
                }
                isTransparent = true;
            } else {
                if (isTransparent) {
                    if (Build.VERSION.SDK_INT >= 21)
                        getWindow().setStatusBarColor(0);
                    titleBar.setBackgroundColor(0);
                }
                isTransparent = false;
            }
        });

        adapterDate = new MyDateAdapter(this);
        // Seven cells per row; entries with an empty day render as blank filler cells.
        recyclerDate.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerDate.addItemDecoration(new ItemSignDecoration(this, 2));
        recyclerDate.setAdapter(adapterDate);

        adapterGift = new MyGiftAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGift.setLayoutManager(linearLayoutManager);
        recyclerGift.addItemDecoration(new ItemHorizontalDecoration(DensityUtil.dp2px(this, 8), 0));
        recyclerGift.setAdapter(adapterGift);
        createSignRule();
        tvDate.setText("签到月历（" + TimeUtil.getChinaMonth() + "）");
        getData();
    }

    /**
     * 设置签到规则
     */
    private void createSignRule() {
        //为Svip福利部分设置文本样式以及点击事件
        SpannableStringBuilder builder = Util.textSomeStyle(getString(R.string.recycle_sign_rule), "了解Svip福利>>", Color.parseColor("#FB6848"),
                () -> {
                    // Tapping the styled Svip text opens BuyVipActivity.
                    Intent i = new Intent(getApplicationContext(), BuyVipActivity.class);
                    startActivity(i);
                });
        //设置移动方式，点击事件需要
        tvSignRule.setMovementMethod(LinkMovementMethod.getInstance());
        //添加到TextView中
        tvSignRule.setText(builder);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }


    @Override
    public void getData() {
        // Loading is shown only while cover is VISIBLE; otherwise the list is requested without
        // it.
        if (cover.getVisibility() == View.VISIBLE) {
            showLoading();
        }
        presenter.signList();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if (o instanceof SignBean) {
            UIUtils.fadeOut(cover);
            SignBean signBean = (SignBean) o;
            boolean signedToday = false;
            // Looks for a finished entry dated today; if none matches, including when today is
            // absent from the list, presenter.sign() is called, so opening the screen signs in
            // when today is not yet done.
            for (SignBean.SignDayBean bean : signBean.getData()) {
                if (today.equals(bean.getDate()) && bean.isFinish()) {
                    signedToday = true;
                    break;
                }
            }
            if (!signedToday) {
                presenter.sign();
            }
            tvScore.setText(signBean.getGame_point());
            adapterDate.resetData(signBean.getData());
            adapterGift.resetData(signBean.getSuccessive());
            totalCount = signBean.getSuppl_num();
            replenishCount = signBean.getFreq();
        } else if (o instanceof BaseResult) {
            // Any BaseResult is shown and followed by getData, so the calendar, rewards and
            // counters are reloaded.
            showMsg(((BaseResult) o).getMsg());
            getData();
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_sign;
    }

    private class MyDateAdapter extends CommonAdapter<SignBean.SignDayBean> {

        public MyDateAdapter(Context context) {
            super(context, R.layout.item_sign);
        }

        @Override
        protected void convert(ViewHolder holder, SignBean.SignDayBean t, int position) {
            // Cells are recycled, so the branches below set visibility and click behaviour
            // explicitly instead of relying on a previous binding; an empty day means a blank cell
            // with no click.
            if (TextUtils.isEmpty(t.getDay())) {
                holder.setVisible(R.id.tvDay, false)
                        .setVisible(R.id.ivGift, false)
                        .setVisible(R.id.ivSigned, false)
                        .setText(R.id.tvAward, "")
                        .setOnItemClickListener(null);
            } else if (t.isTitle()) {
                // Title entries show their day text as a plain header; the background is cleared
                // because a recycled cell may still carry the signed background.
                holder.getView(R.id.tvDay).setBackground(null);
                holder.setVisible(R.id.tvDay, true)
                        .setTextColor(R.id.tvDay, R.color.cTxt1)
                        .setText(R.id.tvDay, t.getDay())
                        .setVisible(R.id.ivGift, false)
                        .setText(R.id.tvAward, "")
                        .setVisible(R.id.ivSigned, false)
                        .setOnItemClickListener(null);
            } else {
                if (t.isFinish()) {
                    holder.setVisible(R.id.tvDay, true)
                            .setText(R.id.tvDay, t.getDay())
                            .setTextColor(R.id.tvDay, R.color.white)
                            .setBackground(R.id.tvDay, R.drawable.bg_item_sign)
                            .setVisible(R.id.ivGift, false)
                            .setText(R.id.tvAward, "")
                            .setOnItemClickListener(null);
                    // The signed mark shows only when the entry's date is today.
                    holder.setVisible(R.id.ivSigned, today.equals(t.getDate()));
                } else {
                    ImageView view = holder.getView(R.id.ivGift);
                    view.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.tvDay, false)
                            .setText(R.id.tvAward, "")
                            .setVisible(R.id.ivSigned, false);
                    // Dates are compared as timestamps: an unfinished entry earlier than today is
                    // a missed day shown with the make-up icon; today or later falls through to
                    // the reward or plain-day display.
                    if (TimeUtil.date2TimeStamp(t.getDate(), "yyyy-MM-dd") < TimeUtil.date2TimeStamp(today, "yyyy-MM-dd")) {
                        view.setImageResource(R.drawable.pic_sign_replenish);
                        holder.setOnItemClickListener(v -> {
                            // The dialog reads replenishCount and totalCount at click time, so it
                            // shows the values from the latest bind; confirming requests a make-up
                            // for this entry's date.
                            ReplenishSignDialog dialog = new ReplenishSignDialog(mContext);
                            dialog.setSureListener(() -> {
                                presenter.signReplenish(t.getDate());
                            });
                            dialog.show(replenishCount, totalCount);
                        });
                    } else {
                        // Prize days show the gift icon and award title, and tapping shows the
                        // prompt if one is set; other days show only the day number with the icon
                        // gone.
                        if (t.isPrize()) {
                            view.setImageResource(R.drawable.pic_sign_gift);
                            holder.setText(R.id.tvAward, t.getNum_title())
                                    .setOnItemClickListener(v -> {
                                        if (!TextUtils.isEmpty(t.getPrompt())) {
                                            showMsg(t.getPrompt());
                                        }
                                    });
                        } else {
                            holder.setVisible(R.id.tvDay, true)
                                    .setText(R.id.tvDay, t.getDay())
                                    .setTextColor(R.id.tvDay, R.color.cTxt)
                                    .setOnItemClickListener(null);
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public void resetData(List<SignBean.SignDayBean> data) {
            super.resetData(data);
        }
    }

    private class MyGiftAdapter extends CommonAdapter<SignBean.SignGiftBean> {
        public MyGiftAdapter(Context context) {
            super(context, R.layout.item_sign_gift);
        }

        @Override
        protected void convert(ViewHolder holder, SignBean.SignGiftBean t, int position) {
            // tvScore is made visible first because the claimed state hides it and the cell may be
            // reused.
            holder.setText(R.id.tvScore, t.getNum_name())
                    .setText(R.id.tvContent, t.getNum() + "天")
                    .setVisible(R.id.tvScore, true);
            ImageView view = holder.getView(R.id.ivGift);
            // is_finish selects the icon state: 0 locked with no click, 1 ready to claim, 2
            // claimed with the score label hidden; any other value keeps the icon state from the
            // cell's previous use.
            if (t.getIs_finish() == 0) {
                view.setImageResource(R.drawable.pic_gift);
                view.setActivated(false);
                view.setEnabled(false);
                view.setOnClickListener(null);
            } else if (t.getIs_finish() == 1) {
                view.setImageResource(R.drawable.pic_gift_completed);
                view.setEnabled(true);
                view.setActivated(true);
                view.setOnClickListener(v -> {
                    // Claiming calls taskReceive, marks the item 2 locally and redraws only this
                    // cell, so it shows as received without a reload; position is the one captured
                    // when the cell was bound.
                    presenter.taskReceive(t.getId());
                    t.setIs_finish(2);
                    notifyItemChanged(position);
                });
            } else if (t.getIs_finish() == 2) {
                view.setImageResource(R.drawable.pic_gift_received);
                view.setActivated(false);
                view.setEnabled(false);
                view.setOnClickListener(null);
                holder.setVisible(R.id.tvScore, false);
            }
        }
    }
}
