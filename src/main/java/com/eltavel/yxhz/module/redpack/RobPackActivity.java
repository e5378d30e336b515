/*
 * Screen that lists red packs to grab in two two-column grids: one filled from the bean's today
 * list, one from its future list, both fed by RedPackPresenter. `initView` builds the grids and
 * the tip, then calls `getData`, which asks the presenter for the list. Responses come back
 * through `bind`: a RedPackListBean fills the grids and the tip, and a BaseResult reports a grab.
 * `robRedPack` clears `canClick` and `complete` restores it. Pull-to-refresh, returning from
 * another activity and a successful grab all reload the list.
 */
package com.eltavel.yxhz.module.redpack;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.bean.RobPackResultBean;
import com.eltavel.yxhz.common.adapter.RedPackEarnPreAdapter;
import com.eltavel.yxhz.common.adapter.RedPackEarnTodayAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.RedPackRobDialog;
import com.eltavel.yxhz.presenter.RedPackPresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class RobPackActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerToday)
    RecyclerView recyclerToday;
    RedPackEarnTodayAdapter adapterToday;
    @BindView(R.id.recyclerPre)
    RecyclerView recyclerPre;
    RedPackEarnPreAdapter adapterPre;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;

    RedPackPresenter presenter;
    /**
     * Set by `setListData` from the bean's pack number, or 0 when that string does not parse as an
     * int.
     */
    int remainCount;
    /**
     * False from `robRedPack` until `complete`; while false, taps on today's grid do nothing.
     */
    boolean canClick = true;
    /**
     * Created on the first successful grab and reused for later ones.
     */
    RedPackRobDialog robDialog;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_rob_pack;
    }

    @Override
    protected void initView() {
        presenter = new RedPackPresenter(this);
        final RobPackActivity activity = this;
        titleBar.initGreenTheme()
                .setTitle("限时抢红包")
                .setOnBackListener(v -> activity.onBackPressed());
        GridLayoutManager managerToday = new GridLayoutManager(this, 2);
        adapterToday = new RedPackEarnTodayAdapter(this);
        recyclerToday.setLayoutManager(managerToday);
        // Checks run in order: logged in, then a bound mobile number, then `canClick`. The first
        // failing check stops the grab.
        adapterToday.setItemClickListener(bean -> {
            if (!Constant.isLogin) {
                JumpUtil.toLogin(activity);
                return;
            }

            if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
                activity.showMsg("需要绑定手机才能抢红包");
                return;
            }

            if (canClick)
                activity.robRedPack(bean.getId());
        });
        recyclerToday.setAdapter(adapterToday);

        GridLayoutManager managerPre = new GridLayoutManager(this, 2);
        adapterPre = new RedPackEarnPreAdapter(this);
        recyclerPre.setLayoutManager(managerPre);
        // Same login and phone checks as today's grid, but this grid calls `robRedPack` without
        // testing `canClick`.
        adapterPre.setItemClickListener(bean -> {
            if (!Constant.isLogin) {
                JumpUtil.toLogin(activity);
                return;
            }
            if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
                activity.showMsg("需要绑定手机才能抢红包");
                return;
            }
            activity.robRedPack(bean.getId());
        });
        recyclerPre.setAdapter(adapterPre);

        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RobPackActivity.this.getData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Before the first list response the tip shows 0 and 0; `setListData` rewrites it with the
        // server's counts. `Html.fromHtml` renders the font-colour markup.
        String tipText = getString(R.string.param_earn_tip, "0", "0", "<font color='#fcee9b'>立即邀请</font>");
        tvTip.setText(Html.fromHtml(tipText));

        getData();
    }

    @Override
    public void getData() {
        presenter.redPackRobList();
    }

    @OnClick(R.id.ivClose)
    public void closeTip() {
        layoutTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvTip)
    public void toInvite() {
        JumpUtil.jump2Invite(this);
    }

    /**
     * Re-enables grabbing, which `robRedPack` disabled.
     */
    @Override
    public void complete() {
        canClick = true;
    }

    @Override
    public void bind(Object data) {
        // Dispatches on response type: a list response fills the screen, and a BaseResult is the
        // outcome of `redPackRob`.
        if (data instanceof RedPackListBean) {
            setListData((RedPackListBean) data);
        } else if (data instanceof BaseResult) {
            BaseResult result = (BaseResult) data;
            // The content is cast before success is checked, so both the dialog and the detail
            // screen receive the same RobPackResultBean.
            RobPackResultBean robPackResultBean = (RobPackResultBean) result.getContent();
            if (result.isSuccess()) {
                showMsg(result.getMsg());
                if (robDialog == null)
                    robDialog = new RedPackRobDialog(this);
                robDialog.show(robPackResultBean);
                // Reloads so the grids and the remaining count reflect the grab.
                getData();
            } else if (result.getError() == 103) {
                Intent intent = new Intent(this, RedPackDetailActivity.class);
                intent.putExtra("data", robPackResultBean);
                startActivity(intent);
            }
        }
    }

    public void robRedPack(String id) {
        canClick = false;
        presenter.redPackRob(id);
    }

    public void setListData(RedPackListBean bean) {
        adapterToday.resetData(bean.getToday_paper());
        adapterPre.resetData(bean.getFuture_paper());

        // This local String shadows the int field of the same name, which is why the assignments
        // below use `this.remainCount`.
        String remainCount = bean.getRed_paper_number();
        try {
            this.remainCount = Integer.parseInt(remainCount);
        } catch (NumberFormatException e) {
            this.remainCount = 0;
        }

        // The raw string is compared, so "0" becomes red markup while "5" stays plain. An
        // unparsable value such as "abc" sets the field to 0 but is still shown as "abc".
        if (remainCount.equals("0"))
            remainCount = "<font color='#e71010'>0</font>";
        String tipText = getString(R.string.param_earn_tip, remainCount, bean.getRed_paper_total_number(), "<font color='#fcee9b'>立即邀请</font>");
        tvTip.setText(Html.fromHtml(tipText));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list whenever any launched activity returns, whatever the request or result
        // code.
        getData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the today adapter's timers so they do not keep running after the activity is gone.
        if (adapterToday != null)
            adapterToday.cancelAllTimers();
        super.onDestroy();
    }


}
