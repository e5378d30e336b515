/*
 * Loads the user's saved games page by page through GamePresenter and shows them in an
 * XRecyclerView wrapped by LoadMoreWrapper. Pull-to-refresh and load-more both end in getData.
 * bind receives each page, advances the page counter, replaces or appends rows, and toggles
 * load-more and the empty-state stub.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

/**
 * Paged list of the user's saved games. page holds the number of the last page loaded.
 */
public class MyCollectActivity extends BaseActivity<GameListBean> {
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    GamePresenter presenter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    int page = 0;
    GameListAdapter hallAdapter;
    LoadMoreWrapper wrapper;

    @Override   protected void initView() {
        presenter = new GamePresenter(this);

        titleBar.initGreenTheme().setTitle("我的收藏").setOnBackListener(view -> onBackPressed());
        // The stub inflates the first time it is made visible, so this listener sets the
        // empty-state text once, at that point.
        vsNoData.setOnInflateListener((stub, view) -> {
            TextView tvNoData = view.findViewById(R.id.tvNoData);
            tvNoData.setText("暂无收藏");
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        hallAdapter = new GameListAdapter(this);
        wrapper = new LoadMoreWrapper<>(hallAdapter);
        recycler.setAdapter(wrapper);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override  public void onRefresh() {
                refresh();
            }

            @Override    public void onLoadMore() {
                getData();
            }
        });
        // Starts the first load through the onRefresh callback, which resets page to 0 before
        // requesting.
        recycler.refresh();
    }

    @Override    public void refresh() {
        page = 0;
        getData();
    }

    @Override    public void getData() {
        // Requests the page after the last loaded one; bind advances page only when it arrives.
        presenter.gameCollectionMy(page + 1);
    }

    @Override   protected int initLayoutID() {
        return R.layout.activity_collect;
    }

    @Override  public void complete() {
        // recycler is null once the views are unbound, so late presenter callbacks do nothing.
        if (recycler == null) {
            return;
        }
        recycler.refreshComplete();
    }

    @Override  public void bind(GameListBean gameListBean) {
        if (recycler == null) return;
        // Example: after a refresh, page is 0; the reply makes it 1 and replaces the list. A
        // load-more then requests 2, and its reply makes page 2 and appends.
        page++;
        if (page == 1) {
            wrapper.resetData(gameListBean.getData());
        } else {
            wrapper.addData(gameListBean.getData());
        }
        // isEnd turns load-more off, so onLoadMore stops firing past the last page.
        recycler.setLoadingMoreEnabled(!gameListBean.isEnd());
        // The stub is shown only while the wrapper holds no rows, covering both an empty first
        // page and a cleared list.
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }
    }
 }
