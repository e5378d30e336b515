/*
 * Shows the user's recycle history with totals and lets a recycled account be redeemed. It uses
 * the same page and loadedPage scheme as the account list, and it also requests the next page when
 * the load-more wrapper asks for one. It reloads from page 1 on every resume, without a login
 * check. A redeem tap opens a shared RedeemDialog that sends the record's id to the presenter, and
 * any BaseResult arriving in bind then reloads the list.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RecycleRecordBean;
import com.eltavel.yxhz.common.adapter.ItemVerticalDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.RedeemDialog;
import com.eltavel.yxhz.presenter.RecyclerPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

/**
 * 回收记录
 */
public class RecycleRecordActivity extends BaseActivity {


    RecyclerPresenter presenter;


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvAccounts)
    TextView tvAccounts;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    /**
     * Holds the page of the request in flight; bind compares it with 1 to replace or append the
     * list.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    LoadMoreWrapper wrapper;


    /**
     * Created on the first redeem tap and then kept for the life of the activity.
     */
    RedeemDialog redeemDialog;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected void initView() {
        presenter = new RecyclerPresenter(this);
        titleBar.initGreenTheme().setTitle("回收记录")
                .setOnBackListener(view -> onBackPressed());

        recycler.setLayoutManager(new LinearLayoutManager(RecycleRecordActivity.this));
        recycler.addItemDecoration(new ItemVerticalDecoration(DensityUtil.dp2px(RecycleRecordActivity.this, 8), 0, true));
        wrapper = new LoadMoreWrapper<>(new MyAdapter(this));
        // Load-more calls getData, which asks for loadedPage + 1, so repeated triggers before a
        // page binds request that same page again.
        wrapper.setOnLoadMoreListener(this::getData);
        recycler.setAdapter(wrapper);
    }

    @Override
    public void refresh() {
        showLoading();
        page = loadedPage = 0;
        getData();
    }

    @Override
    public void getData() {
        page = loadedPage;
        presenter.recycleRecord(++page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object obj) {
        if (obj instanceof RecycleRecordBean) {
            RecycleRecordBean bean = (RecycleRecordBean) obj;
            // Appending "" turns the count into a String, so setText shows it as text whatever
            // numeric type getTotal returns.
            tvAccounts.setText(bean.getTotal() + "");
            tvCoin.setText(bean.getSum());
            loadedPage = page;
            if (page == 1) wrapper.resetData(bean.getData());
            else wrapper.addData(bean.getData());

            if (wrapper.isNoData()) vsNoData.setVisibility(View.VISIBLE);
            else vsNoData.setVisibility(View.GONE);

        } else if (obj instanceof BaseResult) {
            refresh();
        }
    }

    private class MyAdapter extends CommonAdapter<RecycleRecordBean.DataBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_recycle, null);
        }

        @Override
        protected void convert(ViewHolder holder, RecycleRecordBean.DataBean t, int position) {
            String coin = getString(R.string.param_coin, t.getGame_coin());
            TextView tvCoin = holder.getView(R.id.tvCoin);
            tvCoin.setText(Util.textSomeStyle(coin, t.getGame_coin(), Color.parseColor("#e71010")));


            holder.setImage(R.id.ivGameIcon, t.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvGameName, t.getGamename())
                    .setText(R.id.tvRole, getString(R.string.param_role, t.getSmall_username()))
                    .setText(R.id.tvRecharge, getString(R.string.param_recharge, t.getAmount()))
                    .setText(R.id.tvDate, getString(R.string.param_recycle_date, Util.parseDate(t.getCreate_time(), "yyyy-MM-dd HH:mm")))
                    .setOnClickListener(R.id.tvRedeem, view -> {
                        // One dialog is created lazily and reused for every row. Each tap replaces
                        // its listener, so a confirm acts on the row tapped last.
                        if (outerActivity().redeemDialog == null)
                            outerActivity().redeemDialog = new RedeemDialog(mContext);

                        outerActivity().redeemDialog.setListener(() -> {
                            outerActivity().presenter.redeem(t.getId());
                        });
                        outerActivity().redeemDialog.show(t.getRedemption_coin() + "游币");

                    });
        }

        private RecycleRecordActivity outerActivity() {
            return RecycleRecordActivity.this;
        }
    }
}
