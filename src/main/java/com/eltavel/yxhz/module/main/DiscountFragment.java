/*
 * Shows a paged game list in an XRecyclerView whose pull-to-refresh and load-more callbacks drive
 * refresh and getData. GamePresenter fetches each page, and bind replaces the list or appends to
 * it. initData does nothing, so the list fills only through an outside getData call or a user
 * refresh. page is the page requested and loadedPage the last one bound.
 */
package com.eltavel.yxhz.module.main;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class DiscountFragment extends BaseFragment {
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.recyclerCoupon)
    XRecyclerView recycler;
    GameListAdapter adapter;
    LoadMoreWrapper wrapper;
    GamePresenter presenter;
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }


    @Override
    protected void initView() {
        presenter = new GamePresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setLoadingMoreProgressStyle(7);
        adapter = new GameListAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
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
    protected void initData() {

    }

    @Override
    public void refresh() {
        // Both counters reset so that the next request is page 1 and bind replaces the list; load
        // more is switched back on because bind disables it at the end.
        page = loadedPage = 0;
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    public void getData() {
        // Requests the page after loadedPage, for example page 2 after page 1 is bound; a call
        // made again before that result binds repeats the same page.
        page = loadedPage;
        presenter.gameListVersion(++page, 3);
    }


    @Override
    public void complete() {
        if (recycler == null) {
            return;
        }
        recycler.refreshComplete();
    }

    @Override
    public void bind(Object data) {
        // Once the view is unbound, recycler is null and the result is dropped without touching
        // the adapter or loadedPage.
        if (recycler == null) {
            return;
        }
        if (data instanceof GameListBean) {
            GameListBean bean = (GameListBean) data;
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            // Load more stays on until a result reports its end.
            recycler.setLoadingMoreEnabled(!bean.isEnd());
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }
}
