/*
 * Lists the games of one category in a paged XRecyclerView. newInstance stores the TypeBean in the
 * arguments, and initView reads it back and sets up the list. getData asks the presenter for the
 * next page, filtering by theme id or type id depending on the bean. bind appends or replaces
 * rows, turns load-more off once the server reports the end, and shows the empty-data stub when
 * the list has no rows. Pull-to-refresh, the first load and each resume start again from page 1.
 */
package com.eltavel.yxhz.module.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.bean.GameTypeBean.TypeBean;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class GameHallFragment extends BaseFragment {
    public static final int THEME = 1;
    public static final int TYPE = 0;

    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    private GameListAdapter adapter;
    private LoadMoreWrapper wrapper;
    /**
     * Page of the request in flight. bind copies it into loadedPage only when a list arrives, so a
     * request whose list never comes leaves loadedPage alone, and the next getData asks for the
     * same page again.
     */
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    GamePresenter presenter;
    TypeBean bean;

    public static GameHallFragment newInstance(TypeBean bean){
        GameHallFragment f = new GameHallFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_hall;
    }

    @Override
    protected void initView() {
        presenter = new GamePresenter(this);
        bean = (TypeBean) getArguments().getSerializable("bean");
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setLoadingMoreProgressStyle(7);
        adapter = new GameListAdapter(getContext());
        // Reads the hosting activity's "type" extra, or -1 when it is absent.
        adapter.setType(getActivity().getIntent().getIntExtra("type", -1));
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
        // Zeroing loadedPage makes getData request page 1, and bind then replaces the list instead
        // of appending to it.
        page = loadedPage = 0;
        // A previous last page may have turned load-more off, so it is re-enabled before starting
        // over.
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void getData() {
        // If initView has not yet set the bean, it is read from the arguments here.
        if(bean == null) {
            bean = (TypeBean) getArguments().getSerializable("bean");
        }
        // Counting from loadedPage rather than page means that after pages 1 and 2 were bound,
        // loadedPage is 2 and the call below asks for page 3, whatever page was last requested.
        page = loadedPage;
        // A theme bean sends its id as the second argument with null first; any other bean sends
        // it first with null second.
        if(bean.isTheme()) {
            presenter.gameListByType(null, bean.getId(), ++page);
        } else {
            presenter.gameListByType(bean.getId(), null, ++page);
        }
    }

    @Override
    public void onFragmentResume() {
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        // The views may already be unbound when a late response arrives.
        if(recycler == null) return;
        recycler.refreshComplete();
    }

    @Override
    public void bind(Object o) {
        if(o instanceof GameListBean && recycler != null) {
            GameListBean bean = (GameListBean) o;
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            // isEnd marks the last page, after which scrolling no longer triggers onLoadMore.
            recycler.setLoadingMoreEnabled(!bean.isEnd());
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }

}
