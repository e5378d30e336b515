/*
 * Shows a paged list of trade listings. On refresh or load more it asks DealPresenter for a page,
 * either by the sort type picked in rgSort or, once a game filter arrives over EventBus, by that
 * game's id. bind then replaces or extends the list when the result comes back. page is the page
 * in flight and loadedPage is the last one bound, so paging only moves forward after data arrives.
 * complete ends the loading indicators, and itemClick routes the header buttons to other screens,
 * several of them behind a login check.
 */
package com.eltavel.yxhz.module.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.common.adapter.DealAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhk.recyclerview.divider.ItemDivider;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealFragment extends BaseFragment {
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.rgSort)
    RadioGroup rgSort;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    /**
     * Game filter; while it is non-null, loading goes through sortData instead of the sort type.
     */
    EventType.GameSort gameSort;

    DealAdapter adapter;
    LoadMoreWrapper wrapper;

    DealPresenter presenter;

    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    /**
     * Sort type sent to sellListType; it is replaced by the checked radio button's tag.
     */
    private int type = 1;

    public static DealFragment newInstance() {
        return new DealFragment();
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        // the checked radio button's tag holds the sort type
        rgSort.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            // parseInt throws if a button's tag is not a numeric string.
            type = Integer.parseInt((String) rb.getTag());
            // Picking a sort clears the game filter and hides its label, then getData asks for
            // page 1.
            page = loadedPage = 0;
            tvGameName.setVisibility(View.GONE);
            gameSort = null;
            getData();
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new ItemDivider(getContext(), 1, DensityUtil.dp2px(getContext(), 10)));
        adapter = new DealAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Load more follows whichever source is active, so a filtered list keeps paging by
                // game id.
                if (gameSort == null) {
                    getData();
                } else {
                    sortData();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Resetting both counters makes the next request page 1, which bind treats as a replace
        // rather than an append.
        page = loadedPage = 0;
        // Turns pull-up back on, because bind turns it off once a result reports its end.
        refresh.setPullUpEnable(true);
        if (gameSort == null) {
            getData();
        } else {
            sortData();
        }
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        // Example: after pages 1 and 2 are bound, loadedPage is 2, so this requests page 3; if
        // that result never binds, the next call asks for page 3 again rather than page 4.
        page = loadedPage;
        presenter.sellListType(type, ++page);
    }

    /**
     * Same paging as getData, but by the filter's game id and without showLoading; gameSort must
     * be non-null here.
     */
    public void sortData() {
        page = loadedPage;
        presenter.sellListFind(gameSort.id, ++page);
    }

    @Override
    public void onFragmentResume() {
        // Each resume reloads from page 1 with the current filter.
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
        // The view may already be unbound when a request finishes, which leaves refresh null.
        if (refresh == null) {
            return;
        }
        refresh.onFinishLoading();
    }

    @OnClick({R.id.itemDealKnow, R.id.tvGameName, R.id.itemDealMsg, R.id.itemSell, R.id.itemDealRecord, R.id.itemCollection, R.id.tvScreen})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.itemCollection: {
                if (Constant.isLogin(getContext()))
                    JumpUtil.toDealCollection(getContext());
                break;
            }
            case R.id.itemDealRecord:
                if (Constant.isLogin(getContext()))
                    JumpUtil.toDealRecord(getContext());
                break;
            case R.id.itemDealKnow:
                JumpUtil.toDealKnow(getContext());
                break;
            case R.id.tvScreen:
                JumpUtil.toGameHall(getContext(), 1);
                break;
            case R.id.itemDealMsg:
                if (Constant.isLogin(getContext()))
                    JumpUtil.toDealMsg(getContext());
                break;
            case R.id.itemSell:
                if (Constant.isLogin(getContext())) {
                    // Selling also needs a mobile number in the user info; without one, the user
                    // is sent to bind a number first.
                    if (TextUtils.isEmpty(userinfo().getMobile())) {
                        JumpUtil.toBindMobile(getContext());
                    } else {
                        JumpUtil.toSellAccount(getContext());
                    }
                }
                break;
            // Tapping the shown game name drops the filter and reloads by sort type.
            case R.id.tvGameName:
                tvGameName.setVisibility(View.GONE);
                gameSort = null;
                refresh();
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches views; refresh restarts paging at page 1 for
     * the chosen game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameScreen(EventType.GameSort sort) {
        gameSort = sort;
        tvGameName.setVisibility(View.VISIBLE);
        tvGameName.setText(gameSort.name);
        refresh();
    }

    @Override
    public void bind(Object data) {
        if (data instanceof DealListBean) {
            DealListBean bean = (DealListBean) data;
            // Confirms the page just requested, so the next getData or sortData moves past it.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            // The list data is stored before this check, so once the view is unbound only the view
            // updates are skipped.
            if (refresh == null) {
                return;
            }
            refresh.setPullUpEnable(!bean.isEnd());
            // vsNoData is shown when the wrapper holds nothing after this page.
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

}
