/*
 * Shows a paged list of bound coin counts per game, with pull-to-refresh and pull-up loading, and
 * opens a game's detail screen when a row is tapped. initView wires the title bar, a
 * ChargePresenter and a RecyclerView whose adapter is wrapped in a LoadMoreWrapper. Pulling down
 * calls refresh and pulling up calls getData. getData asks the presenter for page + 1, and bind
 * takes the page it receives and either replaces or appends rows according to the page counter.
 * The ViewStub shows an empty state whenever the wrapper holds no rows.
 */
package com.eltavel.yxhz.module.ub;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BindCoinListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.presenter.ChargePresenter;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

/**
 * <pre>
 *     desc   : 游币数量界面
 * </pre>
 */
public class BindCoinListActivity extends BaseActivity<BindCoinListBean> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    private ChargePresenter presenter;

    MyAdapter adapter;
    LoadMoreWrapper wrapper;

    /**
     * Last page loaded; 0 means nothing loaded yet, because getData asks for the page after it,
     * so the first request asks for page 1.
     */
    int page = 0;

    @Override
    protected void initView() {
        titleBar
                .initGreenTheme()
                .setTitle("游币数量")
                .setOnBackListener(v -> onBackPressed());
        presenter = new ChargePresenter(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter(this);
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BindCoinListActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                BindCoinListActivity.this.getData();
            }
        });

        // Queued on the view's message queue, so the first load starts after initView returns
        // rather than inside it.
        refresh.post(this::getData);
    }

    @Override
    public void refresh() {
        // Back to 0 so the next bind counts as page 1 and replaces the list; pull-up is enabled
        // again in case the last page had turned it off.
        page = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_bind_coin_list;
    }

    @Override
    public void getData() {
        showLoading();
        // Asks for the next page; page itself moves on only in bind, once that page has arrived.
        presenter.ubList(page + 1);
    }

    @Override
    public void prepare() {
        showLoading();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(BindCoinListBean data) {
        // Example: after refresh page is 0, so this bind makes it 1 and replaces the rows; the
        // next pull-up asks for page 2, and its bind appends.
        if (++page == 1) {
            wrapper.resetData(data.getData());
        } else {
            wrapper.addData(data.getData());
        }
        // Pull-up stays off once the data is marked as the end, so onLoadMore stops asking for
        // further pages.
        refresh.setPullUpEnable(!data.isEnd());
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }

    }

    private class MyAdapter extends CommonAdapter<BindCoinListBean.DataBean> {
        MyAdapter(Context context) {
            super(context, R.layout.item_bind_coin, null);
        }

        @Override
        protected void convert(ViewHolder holder, BindCoinListBean.DataBean bean, int position) {
            // Each row's text is a formatted string resource filled with the game name and number;
            // tapping the row opens that game's detail screen by its id.
            holder
                    .setText(R.id.item, getString(R.string.param_ub_bind_item, bean.getGamename(), bean.getNumber()))
                    .setOnItemClickListener(v -> GameDetailActivity.start(mContext, bean.getGame_id()));
        }
    }
}
