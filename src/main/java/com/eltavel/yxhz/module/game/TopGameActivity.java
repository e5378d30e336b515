/*
 * Ranking screen with two parts. The first three games of page 1 fill three fixed header slots,
 * and the rest fill a paged list with load-more. It uses the same page and loadedPage scheme as
 * the open-service list: getData requests loadedPage + 1, and bind commits it. Every resume
 * reloads from page 1. The title bar's search icon opens the search screen.
 */
package com.eltavel.yxhz.module.game;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.SearchActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TopGameActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindViews({R.id.itemNo1, R.id.itemNo2, R.id.itemNo3})
    List<View> itemTop;
    @BindViews({R.id.ivGameIcon1, R.id.ivGameIcon2, R.id.ivGameIcon3})
    List<ImageView> ivIcon;
    @BindViews({R.id.tvGameName1, R.id.tvGameName2, R.id.tvGameName3})
    List<TextView> tvName;
    @BindViews({R.id.tvType1, R.id.tvType2, R.id.tvType3})
    List<TextView> tvType;

    GamePresenter presenter;
    private LoadMoreWrapper wrapper;
    private GameListAdapter adapter;
    /**
     * Header games taken from the front of page 1; it holds at most three items and is refilled
     * only when page 1 arrives.
     */
    List<GameInfo> top3 = new ArrayList<>();
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_top_game;
    }

    @Override
    protected void initView() {
        titleBar.initGreenTheme()
                .setTitle("排行榜")
                .setOnBackListener(v -> onBackPressed())
                .setDoneDrawable(R.drawable.icon_search)
                .setIvDoneListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        presenter = new GamePresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameListAdapter(this);
        // Sets the text of the adapter's row button.
        adapter.setButtonText("申请\n返利");
        wrapper = new LoadMoreWrapper<>(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TopGameActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                TopGameActivity.this.getData();
            }
        });
    }

    @Override
    public void refresh() {
        page = loadedPage = 0;
        // A previous end-of-list reply may have disabled pull-up, so a refresh enables it again.
        refresh.setPullUpEnable(true);
        getData();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume keeps both the header and the list current.
        refresh();
        super.onResume();
    }

    @Override
    public void getData() {
        page = loadedPage;
        // The pre-increment requests the page after the last one bound, for example 0 becomes 1 on
        // a refresh.
        presenter.gameListTop(++page);
    }

    @Override
    public void complete() {
        if (refresh == null) return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object result) {
        // Replies may arrive after the views are unbound; without this check the calls below would
        // fail on null fields.
        if (refresh == null) return;
        if (result instanceof GameListBean) {
            GameListBean bean = (GameListBean) result;
            List<GameInfo> data = bean.getData();
            // loadedPage is committed before the null-data check, so a page 1 reply with null data
            // still counts as loaded and leaves the old header and list unchanged.
            loadedPage = page;
            if (page == 1) {
                if (data != null) {
                    top3.clear();
                    // Takes up to three games off the front of the list. With 5 games, top3
                    // receives games 1 to 3 and the list keeps games 4 and 5.
                    for (int i = 0; i < 3; i++) {
                        // The size check stops early when page 1 has fewer than three games,
                        // leaving top3 shorter.
                        if (data.size() > 0) top3.add(data.remove(0));
                    }
                    setTop3Data();

                    wrapper.resetData(data);
                }
            } else {
                // Later pages go entirely into the list; the header changes only on page 1.
                wrapper.addData(data);
            }

            refresh.setPullUpEnable(!bean.isEnd());

            if (wrapper.isNoData()) vsNoData.setVisibility(View.VISIBLE);
            else vsNoData.setVisibility(View.GONE);
        }
    }

    private void setTop3Data() {
        // The loop stops at top3.size(), so when fewer than three games arrive, the remaining
        // slots keep whatever they showed before.
        for (int i = 0; i < top3.size(); i++) {
            GameInfo info = top3.get(i);
            Glide.with(getApplicationContext()).load(top3.get(i).getGame_icon()).into(ivIcon.get(i));
            tvName.get(i).setText(info.getGamename());
            tvType.get(i).setText(info.getGame_type());
            // Each listener captures its own game, so slot i opens that game's detail screen using
            // its id and package name.
            itemTop.get(i).setOnClickListener(v -> GameDetailActivity.start(this, info.getId(), info.getPackage_name()));
        }
    }
}
