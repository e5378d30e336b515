/*
 * Lists the user's deals for one status code, which is passed in as an argument, one page at a
 * time through DealPresenter.dealRecord. loadedPage is the last page that was bound, and page is
 * the one being requested; getData always asks for loadedPage + 1. bind replaces the rows on page
 * 1 and appends them on later pages. A response that is not a DealListBean triggers a full reload.
 * Each resume of the fragment also calls refresh, which resets both counters and loads page 1
 * again. The row adapter runs take-down and delete requests through this fragment's presenter.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.dialog.DealTipDialog;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhk.recyclerview.divider.ItemDivider;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class DealRecordFragment extends BaseFragment {

    /**
     * This is the argument key under which newInstance stores the status and from which initView
     * and getData read it.
     */
    public static final String STATUS = "status";

    /**
     * -1 means the status has not been read yet; getData reads it again in that case before
     * building a request.
     */
    int status = -1;

    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    DealPresenter presenter;
    MyAdapter adapter;
    LoadMoreWrapper wrapper;
    /**
     * This is the page number of the request in flight, which bind copies into loadedPage once
     * that response arrives.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    public static DealRecordFragment newInstance(int status) {
        DealRecordFragment fragment = new DealRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and this line throws.
        status = getArguments().getInt(STATUS);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new ItemDivider(getContext(), 1,
                DensityUtil.dp2px(getContext(), 10)));
        adapter = new MyAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DealRecordFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                DealRecordFragment.this.getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Both counters go back to 0, so the next request asks for page 1 and its response
        // replaces the rows.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @Override
    public void getData() {
        if (status == -1)
            status = getArguments().getInt(STATUS);
        showLoading();
        // Setting page from loadedPage makes repeated load-more calls without a bound response ask
        // for the same page again. For example, with loadedPage at 2, every call sends 3 until one
        // response is bound.
        page = loadedPage;
        presenter.dealRecord(status, ++page);
    }

    @Override
    public void onFragmentResume() {
        // Reloading on every resume makes the list show changes made on other screens, for example
        // after editing or taking down a deal.
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
        if (refresh == null)
            return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object data) {
        if (refresh == null)
            return;
        if (data instanceof DealListBean) {
            DealListBean listBean = (DealListBean) data;
            // page still holds the number that was requested, so it is stored as loaded. Page 1
            // replaces the rows, and any higher page appends.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(listBean.getData());
            } else {
                wrapper.addData(listBean.getData());
            }
            refresh.setPullUpEnable(!listBean.isEnd());
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        } else {
            // Any other payload leads to a reload of page 1.
            refresh();
        }
    }

    private class MyAdapter extends CommonAdapter<DealBean> {
        /**
         * The dialog is created on the first How-to-use click and then reused for every row.
         */
        DealTipDialog dialog;

        public MyAdapter(Context context) {
            super(context, R.layout.item_deal_record);
        }

        @Override
        protected void convert(ViewHolder holder, DealBean bean, int position) {
            holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvDealTitle, bean.getTitle())
                    .setText(R.id.tvLabel, mContext.getString(R.string.param_total_charge, bean.getRecharge()))
                    .setText(R.id.tvGameName, bean.getName())
                    .setText(R.id.tvCollection, mContext.getString(R.string.param_deal_collection, bean.getNumber()))
                    .setText(R.id.tvPrice, getString(R.string.param_price, bean.getPrice()))
                    .setOnItemClickListener(v -> {
                        // Both the row click and the edit button use bean.getT_id() as the deal
                        // id.
                        DealDetailActivity.startDealDetail(mContext, bean.getT_id());
                    })
                    .setOnClickListener(R.id.tvEdit, v -> {
                        Intent intent = new Intent(mContext, SellAccountActivity.class);
                        intent.putExtra("id", bean.getT_id());
                        // outer() refers to the fragment itself, so the edit screen is started
                        // from the fragment.
                        outer().startActivity(intent);
                    })
                    .setOnClickListener(R.id.tvDown, v -> {
                        // The take-down request is sent only when the user confirms with the
                        // positive button; cancelling does nothing.
                        new AlertDialog.Builder(mContext)
                                .setMessage("确定下架吗？")
                                .setPositiveButton("确定", (d, w) -> outer().presenter.dealObtained(bean.getT_id()))
                                .setNegativeButton("取消", null)
                                .show();
                    })
                    .setOnClickListener(R.id.tvDelete, v -> {
                        // The delete request is likewise sent only after the user confirms with
                        // the positive button.
                        new AlertDialog.Builder(mContext)
                                .setMessage("确定删除吗？")
                                .setPositiveButton("确定", (d, w) -> outer().presenter.dealDelete(bean.getT_id()))
                                .setNegativeButton("取消", null)
                                .show();
                    })
                    .setOnClickListener(R.id.tvHowUse, v -> {
                        if (dialog == null) {
                            dialog = new DealTipDialog(mContext);
                        }
                        dialog.showHowToUse();
                    });

            // The update time is formatted once and then added after the status text chosen below.
            String time = Util.parseDate(bean.getUpdate_time(), "yyyy-MM-dd HH:mm");

            // Each listed status sets the state text, its colour, and the visibility of the edit,
            // take-down, delete and how-to-use buttons. Statuses 3 and 6 are shown in red.
            // How-to-use is visible only for status 6.
            switch (bean.getStatus()) {
                case 1:
                    holder.setText(R.id.tvState, "待审核：" + time)
                            .setTextColor(R.id.tvState, R.color.cTxt1)
                            .setVisible(R.id.tvEdit, true)
                            .setVisible(R.id.tvDown, true)
                            .setVisible(R.id.tvDelete, false)
                            .setVisible(R.id.tvHowUse, false);
                    break;
                case 2:
                    holder.setText(R.id.tvState, "已下架：" + time)
                            .setTextColor(R.id.tvState, R.color.cTxt1)
                            .setVisible(R.id.tvEdit, true)
                            .setVisible(R.id.tvDown, false)
                            .setVisible(R.id.tvDelete, true)
                            .setVisible(R.id.tvHowUse, false);
                    break;
                case 3:
                    holder.setText(R.id.tvState, "审核未通过：" + time)
                            .setTextColor(R.id.tvState, R.color.cRed)
                            .setVisible(R.id.tvEdit, true)
                            .setVisible(R.id.tvDown, false)
                            .setVisible(R.id.tvDelete, true)
                            .setVisible(R.id.tvHowUse, false);
                    break;
                case 4:
                    holder.setText(R.id.tvState, "出售中：" + time)
                            .setTextColor(R.id.tvState, R.color.cTxt1)
                            .setVisible(R.id.tvEdit, false)
                            .setVisible(R.id.tvDown, true)
                            .setVisible(R.id.tvDelete, false)
                            .setVisible(R.id.tvHowUse, false);
                    break;
                case 5:
                    holder.setText(R.id.tvState, "已出售：" + time)
                            .setTextColor(R.id.tvState, R.color.cTxt1)
                            .setVisible(R.id.tvEdit, false)
                            .setVisible(R.id.tvDown, false)
                            .setVisible(R.id.tvDelete, true)
                            .setVisible(R.id.tvHowUse, false);
                    break;
                case 6:
                    holder.setText(R.id.tvState, "已购买：" + time)
                            .setTextColor(R.id.tvState, R.color.cRed)
                            .setVisible(R.id.tvEdit, false)
                            .setVisible(R.id.tvDown, false)
                            .setVisible(R.id.tvDelete, true)
                            .setVisible(R.id.tvHowUse, true);
                    break;
            }

            // A device of "1" shows only the Android icon and "2" only the iOS icon; any other
            // value, including null, shows both.
            String device = bean.getDevice();
            if ("1".equals(device)) {
                holder.setVisible(R.id.ivAndroid, true)
                        .setVisible(R.id.ivIos, false);
            } else if ("2".equals(device)) {
                holder.setVisible(R.id.ivAndroid, false)
                        .setVisible(R.id.ivIos, true);
            } else {
                holder.setVisible(R.id.ivAndroid, true)
                        .setVisible(R.id.ivIos, true);
            }
        }

        /**
         * The click lambdas use this method to reach the fragment's startActivity and presenter.
         */
        private DealRecordFragment outer() {
            return DealRecordFragment.this;
        }
    }
}
