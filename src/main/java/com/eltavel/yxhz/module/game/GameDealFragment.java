/*
 * Shows the deals listed for one game with pull-to-refresh and paging, using the same page
 * bookkeeping as the comment list. getData asks DealPresenter for the page after the last bound
 * one. bind replaces the list on page 1 and appends later pages, and complete ends the pull
 * animation. The game id comes from the arguments set by newInstance.
 */
package com.eltavel.yxhz.module.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.common.adapter.DealAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhk.recyclerview.divider.ItemDivider;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class GameDealFragment extends BaseFragment
{
    @BindView (R.id.refresh)
    PullToRefreshView refresh;
    @BindView (R.id.recyclerComment)
    RecyclerView recycler;
    @BindView (R.id.vsNoData)
    ViewStub vsNoData;

    DealAdapter adapter;

    String gameId;
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    DealPresenter presenter;
    LoadMoreWrapper wrapper;

    @Override
    protected void initView()
    {
        presenter = new DealPresenter(this);
        gameId = getArguments().getString("game_id");

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a 10 dp divider, converted to pixels for the current screen.
        recycler.addItemDecoration(new ItemDivider(getContext(), LinearLayout.VERTICAL, DensityUtil.dp2px(getContext(), 10.0F)));
        adapter = new DealAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        refresh.setPullDownEnable(true);
        refresh.setListener(new PullToRefreshView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }

            @Override
            public void onLoadMore()
            {
                getData();
            }
        });
    }

    public static GameDealFragment newInstance(String gameId)
    {
        GameDealFragment fragment = new GameDealFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void refresh()
    {
        // Zeroing both counters makes getData ask for page 1, which bind then uses to replace the
        // list rather than append to it.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @Override
    public void onFragmentResume()
    {
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void getData()
    {
        if (TextUtils.isEmpty(gameId))
            gameId = getArguments().getString("game_id");
        // Starting from loadedPage means a failed page is requested again. With page 2 bound, a
        // load-more asks for 3; if that never reaches bind, the next pull asks for 3 again.
        page = loadedPage;
        presenter.sellListFind(gameId, ++page);
    }

    @Override
    public void complete()
    {
        if (refresh == null)
            return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object data)
    {
        // Once the binder has nulled the views, late results are dropped.
        if (refresh == null)
            return;
        // Objects other than a deal list are ignored here, whereas the comment list reloads when
        // it gets them.
        if (data instanceof DealListBean)
        {
            DealListBean listBean = (DealListBean) data;
            loadedPage = page;
            if (page == 1)
                wrapper.resetData(listBean.getData());
            else
                wrapper.addData(listBean.getData());
            // The end flag turns off pull-up after the last page.
            refresh.setPullUpEnable(!listBean.isEnd());
            if (wrapper.isNoData())
                vsNoData.setVisibility(View.VISIBLE);
            else
                vsNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId()
    {
        // Reuses the comment fragment's layout, which is why the list id is recyclerComment.
        return R.layout.fragment_comment;
    }
}
