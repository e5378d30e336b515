/*
 * Shows a paged list for the integer type passed through newInstance. Pull-down and load-more on
 * the XRecyclerView both lead to getData, which asks the presenter for a page. Replies come back
 * through bind and complete. The page and loadedPage fields work together: getData requests
 * loadedPage + 1, and only a bound reply moves loadedPage forward. A request that produces no
 * reply is therefore asked for again on the next load-more. Every resume reloads from page 1.
 */
package com.eltavel.yxhz.module.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.OpenServiceListBean;
import com.eltavel.yxhz.common.adapter.OpenServiceAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class OpenServiceFragment extends BaseFragment {
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    GamePresenter presenter;
    private LoadMoreWrapper wrapper;
    private OpenServiceAdapter adapter;
    /**
     * Read from the arguments in initView; a fragment built without newInstance has no arguments,
     * and the getInt call would then throw.
     */
    private int type;
    /**
     * Page number of the request in flight; bind compares it with 1 to choose between replacing
     * and appending.
     */
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    public OpenServiceFragment() {

    }

    public static OpenServiceFragment newInstance(int type) {
        OpenServiceFragment fragment = new OpenServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_service_list;
    }

    @Override
    protected void initView() {
        presenter = new GamePresenter(this);
        type = getArguments().getInt("type");

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setLoadingMoreProgressStyle(7);
        recycler.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        adapter = new OpenServiceAdapter(getContext());
        wrapper = new LoadMoreWrapper<>(adapter);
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
    public void refresh() {
        // Zeroing both makes the next getData request page 1, which bind treats as a fresh list.
        page = loadedPage = 0;
        // A previous last-page reply may have turned load-more off, so a refresh turns it back on.
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getData() {
        page = loadedPage;
        // The pre-increment sends the next page, for example loadedPage 2 gives page 3, and leaves
        // page holding the number that bind will commit.
        presenter.openServiceList(type, ++page);
    }

    @Override
    public void onFragmentResume() {
        // Each time the fragment resumes, the list reloads from page 1 before the base class
        // handles the resume.
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        if (recycler == null) {
            return;
        }
        recycler.refreshComplete();
    }

    @Override
    public void bind(Object result) {
        // As in complete(), the views may already be unbound when a reply arrives.
        if (recycler == null) {
            return;
        }
        if (result instanceof OpenServiceListBean) {
            OpenServiceListBean bean = (OpenServiceListBean) result;
            loadedPage = page;
            // Page 1 replaces the adapter's data; any later page is appended after the rows
            // already shown.
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }

            // Once the server reports the end, load-more is switched off until the next refresh
            // turns it on again.
            recycler.setLoadingMoreEnabled(!bean.isEnd());

            // The empty-state stub is checked after every reply, so it also hides again once data
            // arrives.
            if (wrapper.isNoData()) vsNoData.setVisibility(View.VISIBLE);
            else vsNoData.setVisibility(View.GONE);
        }
    }
}
