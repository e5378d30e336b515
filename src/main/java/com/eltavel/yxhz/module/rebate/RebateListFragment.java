/*
 * Lists the rebates the user can apply for, loaded page by page through RebatePresenter into an
 * XRecyclerView. A ViewStub message appears when the list is empty. Pull-to-refresh, load-more and
 * each resume while logged in all end in getData, which asks for the page after loadedPage. bind
 * takes the result: page 1 replaces the rows, later pages are appended, and the result also sets
 * the load-more and empty states.
 */
package com.eltavel.yxhz.module.rebate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.RebatePresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class RebateListFragment extends BaseFragment {

    @BindView(R.id.recyclerRebateList)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    MyAdapter adapter;

    /**
     * Page number of the latest request; bind reads it to choose between replacing and appending.
     */
    int page = 0;

    /**
     * Holds the last page whose data was bound; 0 means none yet.
     */
    int loadedPage = 0;

    RebatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new RebatePresenter(this);
        // The empty-state text is set once, when the stub inflates, because the inflated view only
        // exists from then on.
        vsNoData.setOnInflateListener((stub, v) -> ((TextView) v.findViewById(R.id.tvNoData)).setText("暂无可申请的返利"));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(getContext());
        recycler.setAdapter(adapter);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Turns load-more back on in case an earlier last page switched it off.
        recycler.setLoadingMoreEnabled(true);
        page = 0;
        loadedPage = 0;
        getData();
    }

    @Override
    public void getData() {
        // Page is taken from loadedPage rather than counted up, so a request that never reached
        // bind is repeated. With loadedPage 2, a failed request for page 3 leaves loadedPage at 2,
        // and the next load-more asks for page 3 again.
        page = loadedPage;
        presenter.rebateList(++page);
    }

    @Override
    public void onFragmentResume() {
        // Reloads from page 1 on every resume, but only when checkLoginState returns true.
        if (checkLoginState()) {
            refresh();
        }
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
        // Once the views are unbound, recycler is null and only the loading indicator is hidden.
        if (recycler == null) {
            return;
        }
        recycler.refreshComplete();
    }

    @Override
    public void prepare() {
        showLoading();
    }

    @Override
    public void bind(Object data) {
        if (recycler == null) return;
        if (data instanceof RebateListBean) {
            RebateListBean bean = (RebateListBean) data;
            // Records the request's page as loaded only when data arrives.
            loadedPage = page;
            if (page == 1) {
                adapter.resetData(bean.getData());
            } else {
                adapter.addData(bean.getData());
            }
            // When the result is marked as the end, load-more is disabled until the next refresh.
            recycler.setLoadingMoreEnabled(!bean.isEnd());
            // Checked after the update, so an empty page 1 shows the message. Making the stub
            // visible inflates it the first time.
            if (adapter.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills each rebate row from a RebateListBean.DataBean.
     */
    private class MyAdapter extends CommonAdapter<RebateListBean.DataBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_rebate_list);
        }

        @Override
        protected void convert(ViewHolder holder, RebateListBean.DataBean bean, int position) {
            // The apply button opens the rebate application for this row's bean.
            holder
                    .setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, bean.getGamename())
                    .setText(R.id.tvSmallUsername, "小号：" + bean.getSmall_username())
                    .setText(R.id.tvMoney, "+" + bean.getTotal())
                    .setText(R.id.tvDate, Util.parseDate(bean.getDate()))
                    .setOnClickListener(R.id.tvApply, view -> JumpUtil.toRebateApply(getParentActivity(), bean));
        }

        /**
         * True when the adapter holds no rows at all, not only when the last page was empty.
         */
        public boolean isNoData() {
            return getItemCount() == 0;
        }

    }

}
