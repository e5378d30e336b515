/*
 * Shows a paged, pull-to-refresh list of games from DealPresenter.sellGameList and hands the
 * tapped game to listeners on the default EventBus before closing. initView wires the RecyclerView
 * through a LoadMoreWrapper and starts the first load. Pull-down calls refresh and pull-up calls
 * getData. Each reply arrives in bind, which replaces or appends rows depending on the page
 * number, turns pull-up off when the server marks the list as ended, and shows the empty-state
 * stub when no rows remain.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.DealTipDialog;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;

public class SelectGameActivity extends BaseActivity<SellGameListBean> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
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
     * page is the page most recently requested, and bind copies it into loadedPage only once that
     * page's data has arrived.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    DealTipDialog dialog;

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme().setTitle("选择游戏").setOnBackListener(v -> onBackPressed());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter(this);
        // Rows are managed through the wrapper (resetData, addData, isNoData), not through the
        // inner adapter directly.
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Posting to the view defers the first request until after initView has returned and the
        // view is attached.
        refresh.post(this::getData);
    }

    @Override
    public void refresh() {
        // Zeroing both counters makes getData ask for page 1, which bind treats as a full replace.
        // Pull-up is re-enabled because the previous list may have reached its end.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @OnClick(R.id.tvTip)
    public void tip() {
        // The dialog is created on the first tap and reused afterwards.
        if (dialog == null) {
            dialog = new DealTipDialog(this);
        }
        dialog.showSelectGameTip();
    }

    @Override
    public void getData() {
        showLoading();
        // page is rebuilt from loadedPage rather than incremented, so a request that never reaches
        // bind does not skip a page. With loadedPage 2, every load-more asks for page 3 until a
        // reply for it is bound.
        page = loadedPage;
        presenter.sellGameList(++page);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(SellGameListBean obj) {
        loadedPage = page;
        // Only page 1 replaces the list; any later page is appended to the rows already shown.
        if (page == 1) {
            wrapper.resetData(obj.getData());
        } else {
            wrapper.addData(obj.getData());
        }
        // When isEnd() is true, pull-up is disabled, so the gesture stops triggering getData.
        refresh.setPullUpEnable(!obj.isEnd());
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_select_game;
    }

    private class MyAdapter extends CommonAdapter<SellGameListBean.SimpleGameBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_select_game);
        }

        @Override
        protected void convert(ViewHolder holder, final SellGameListBean.SimpleGameBean simpleGameBean, int position) {
            holder.setImage(R.id.ivIcon, simpleGameBean.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, simpleGameBean.getName())
                    .setOnItemClickListener(v -> {
                        // The chosen game is posted as a SimpleGameBean event, the type
                        // SellAccountActivity.gameSelected subscribes to, and then this screen
                        // closes.
                        EventBus.getDefault().post(simpleGameBean);
                        onBackPressed();
                    });
        }
    }
}
