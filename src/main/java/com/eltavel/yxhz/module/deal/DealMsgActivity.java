/*
 * Shows a paged list of deals. initView wires the list through a LoadMoreWrapper and a
 * pull-to-refresh view, whose callbacks call refresh or getData, and then starts the first load.
 * getData asks DealPresenter for the page after page. bind advances page, replaces or appends
 * rows, turns pull-up off once the response reports the end, and shows the empty-view stub when no
 * rows remain. complete stops both loading indicators. refresh resets page to 0 so that the next
 * bound response replaces the list.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.divider.ItemDivider;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class DealMsgActivity extends BaseActivity<DealListBean> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    /**
     * Created in initView with this activity as its argument; getData sends every page request
     * through it.
     */
    DealPresenter presenter;
    MyAdapter adapter;
    LoadMoreWrapper wrapper;
    /**
     * Holds the last loaded page; 0 means nothing loaded yet, and getData requests the page
     * after it.
     */
    int page = 0;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_deal_msg;
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme()
                .setTitle("成交动态")
                .setOnBackListener(v -> onBackPressed());

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ItemDivider(this, 1,
                DensityUtil.dp2px(this, 10)));
        adapter = new MyAdapter(this);
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DealMsgActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                DealMsgActivity.this.getData();
            }
        });
        // The first load is posted to the refresh view's queue, so it runs after initView has
        // returned instead of inside it.
        refresh.post(this::getData);
    }

    @Override
    public void refresh() {
        page = 0;
        // Pull-up is enabled again because an earlier bind may have turned it off when that list
        // reached its end.
        refresh.setPullUpEnable(true);
        getData();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void getData() {
        showLoading();
        // The first call sends 1, then 2, and so on; the page only advances once a response is
        // bound.
        presenter.dealMsg(page + 1);
    }

    @Override
    public void complete() {
        hideLoading();
        // The unbinder sets refresh to null, so a response that arrives after unbinding stops
        // here.
        if (refresh == null)
            return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(DealListBean listBean) {
        // This null check also protects wrapper and vsNoData, which would otherwise be touched
        // after the views are gone.
        if (refresh == null)
            return;
        // page counts the responses bound since the last reset. After refresh, page is 0, the
        // first response makes it 1 and replaces the rows; getData then asks for 2, and that
        // response makes page 2 and appends.
        page++;
        if (page == 1) {
            wrapper.resetData(listBean.getData());
        } else {
            wrapper.addData(listBean.getData());
        }
        // When isEnd is true, pull-up is turned off so onLoadMore stops asking for further pages.
        refresh.setPullUpEnable(!listBean.isEnd());
        // The check covers every row in the wrapper, so the stub stays hidden after an empty later
        // page as long as earlier rows remain.
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Fills item_deal_msg rows from DealBean values, and a click on a row opens the deal detail
     * for bean.getId().
     */
    private class MyAdapter extends CommonAdapter<DealBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_deal_msg);
        }

        @Override
        protected void convert(ViewHolder holder, DealBean bean, int position) {
            holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvDealTitle, bean.getTitle())
                    .setText(R.id.tvLabel,
                            getString(R.string.param_total_charge, bean.getRecharge()))
                    .setText(R.id.tvGameName, bean.getName())
                    .setText(R.id.tvDate,
                            "成交时间：" + Util.parseDate(bean.getTransaction_time(), "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tvPrice,
                            getString(R.string.param_price, bean.getPrice()))
                    .setOnItemClickListener((v) -> {
                        DealDetailActivity.startDealDetail(mContext, bean.getId());
                    });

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
    }
}
