/*
 * Lists the user's collected deals for one status code, page by page, under pull-to-refresh.
 * initData does nothing; every onFragmentResume resets paging and reloads page 1. getData requests
 * loadedPage + 1, and loadedPage advances only when bind receives a DealListBean, so a page that
 * never binds is requested again. Each row's look follows the deal's status and device. Its
 * buttons open the deal's details or post a GameSort event and move to the deal list.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhk.recyclerview.divider.ItemDivider;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;

public class DealCollectionFragment extends BaseFragment {

    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    DealPresenter presenter;
    MyAdapter adapter;
    LoadMoreWrapper wrapper;

    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    /**
     * -1 marks the status as unread; initView reads it from the arguments, and getData rereads it
     * if still unset.
     */
    private int status = -1;

    public static DealCollectionFragment newInstance(int type) {
        DealCollectionFragment fragment = new DealCollectionFragment();
        Bundle bundle = new Bundle();
        // The value is stored under the key "status", which initView and getData read back.
        bundle.putInt("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_record;
    }

    @Override
    protected void initView() {
        status = getArguments().getInt("status");
        presenter = new DealPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a 10dp divider, converted to pixels for the current screen
        // density.
        recycler.addItemDecoration(new ItemDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 10)));
        adapter = new MyAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DealCollectionFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Zeroing both counters makes getData request page 1, which bind then uses to replace the
        // whole list.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    /**
     * Left empty because the first load comes from onFragmentResume, which calls refresh.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void getData() {
        if (status == -1) {
            status = getArguments().getInt("status");
        }
        showLoading();
        // With loadedPage 3, page 4 is requested; if it never binds, the next call asks for page 4
        // again.
        page = loadedPage;
        presenter.collectionList(status, ++page);
    }

    @Override
    public void onFragmentResume() {
        // Every resume throws away loaded pages and starts again from page 1 before the base class
        // handles the resume.
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
        if (refresh == null) {
            return;
        }
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object o) {
        // After the views are unbound refresh is null, and a late result is dropped here.
        if (refresh == null) {
            return;
        }
        if (o instanceof DealListBean) {
            DealListBean bean = (DealListBean) o;
            // Only a bound response moves loadedPage forward; page 1 replaces rows and later pages
            // append.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            // The end flag disables pull-up on the last page; refresh turns it back on.
            refresh.setPullUpEnable(!bean.isEnd());
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }

    private class MyAdapter extends CommonAdapter<DealBean> {


        public MyAdapter(Context context) {
            super(context, R.layout.item_deal_collection);
        }

        @Override
        protected void convert(ViewHolder holder, DealBean bean, int position) {
            // Tapping the row opens the deal by id. The tvFind button posts a GameSort event with
            // the game id and name, then jumps to the deal list.
            holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvTitle, bean.getTitle())
                    .setText(R.id.tvLabel, getString(R.string.param_total_charge, bean.getRecharge()))
                    .setText(R.id.tvGameName, bean.getName())
                    .setText(R.id.tvCollection, getString(R.string.param_deal_collection, bean.getNumber()))
                    .setText(R.id.tvPrice, getString(R.string.param_price, bean.getPrice()))
                    .setOnItemClickListener((v) -> DealDetailActivity.startDealDetail(mContext, bean.getId()))
                    .setOnClickListener(R.id.tvFind, (v) -> {
                        EventBus.getDefault().post(new EventType.GameSort(bean.getGame_id(), bean.getName()));
                        JumpUtil.jump2Deal(mContext);
                    });
            // The old-price view is hidden first because row holders are reused. Only a status-4
            // deal with an original price other than "0" shows it again.
            TextView view = holder.getView(R.id.tvOldPrice);
            view.setVisibility(View.GONE);
            // Status 4 shows the label group and state text and hides the find button and state
            // icon. Every other status does the reverse.
            if (bean.getStatus() == 4) {
                holder.setVisible(R.id.groupLabels, true)
                        .setVisible(R.id.tvState, true)
                        .setVisible(R.id.tvFind, false)
                        .setVisible(R.id.ivState, false);
                if (!"0".equals(bean.getOriginal_price())) {
                    view.setText("原价" + getString(R.string.param_price, bean.getOriginal_price()));
                    // setPaintFlags replaces all paint flags, so anti-aliasing is set along with
                    // the strike-through.
                    view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setText("");
                }
            } else {
                holder.setVisible(R.id.groupLabels, false)
                        .setVisible(R.id.tvState, false)
                        .setVisible(R.id.tvFind, true)
                        .setVisible(R.id.ivState, true);
                // Status 2 shows the taken-down icon and status 5 the sold icon.
                if (bean.getStatus() == 2) {
                    holder.setImage(R.id.ivState, R.drawable.icon_sell_status_down);
                } else if (bean.getStatus() == 5) {
                    holder.setImage(R.id.ivState, R.drawable.icon_sell_status_selled);
                }
            }
            String device = bean.getDevice();
            // Device "1" shows only the Android icon and "2" only the iOS icon; any other value,
            // including null, shows both.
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
    }
}
