/*
 * Shows a paged list of games for one play version, chosen by the "type" extra, with
 * pull-to-refresh and load-more through a PullToRefreshView. The type sets the title. For GM and
 * GM_B it also shows a two-choice panel whose toggles switch the listed type and the adapter's
 * background, then reload from page 1. getData asks the presenter for the next page of the current
 * type, and bind replaces or appends rows or shows a result message. On the main thread, an
 * EventBus event carrying a small account hands its url and game name to JumpUtil.toWeb.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AccountListBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameVersionActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.panel)
    View panel;
    @BindView(R.id.iv1)
    View iv1;
    @BindView(R.id.iv2)
    View iv2;

    private GameListAdapter adapter;
    private LoadMoreWrapper wrapper;
    /**
     * Page of the request in flight. bind copies it into loadedPage when a list arrives, so a
     * request whose list never comes leaves loadedPage as it was, and the next getData repeats
     * that page.
     */
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    private GamePresenter presenter;

    /**
     * Sent with every page request; ivClick may replace it with a toggle's tag value.
     */
    private int type = 0;
    public static final int BT = 0;//变态版
    public static final int GM = 2;
    public static final int GM_B = 7;
    public static final int MAX_V = 4;//满V版

    @Override
    protected int initLayoutID() {
        return R.layout.activity_game_version;
    }

    @Override
    protected void initView() {
        // Defaults to BT when the extra is missing, which also picks that title.
        type = getIntent().getIntExtra("type", BT);
        String title = "玩法版本";
        if(type == BT) title = "变态版";
        else if(type == MAX_V) title = "满V版";
        else if(type == GM || type == GM_B) title = "GM版";
        titleBar.initGreenTheme().setTitle(title).setOnBackListener((v) -> onBackPressed());
        presenter = new GamePresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameListAdapter(this);
        // Both GM variants give the adapter type 2; other types leave the adapter's type as it was
        // created.
        if(type == GM || type == GM_B) adapter.setType(2);
        wrapper = new LoadMoreWrapper<>(adapter);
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

        // The panel stays hidden for any other type. For GM the first toggle is preselected with
        // no background, and for GM_B the second with the background, matching what ivClick sets.
        if(type == GM) {
            panel.setVisibility(View.VISIBLE);
            iv1.setSelected(true);
            adapter.showBackground(false);
        } else if(type == GM_B) {
            panel.setVisibility(View.VISIBLE);
            iv2.setSelected(true);
            adapter.showBackground(true);
        }
        refresh();
    }

    @OnClick({R.id.iv1, R.id.iv2})
    public void ivClick(View v){
        // Clicking iv2 makes isTwo true, which selects iv2, deselects iv1 and turns the background
        // on; clicking iv1 does the reverse.
        boolean isTwo = v.getId() == R.id.iv2;
        iv1.setSelected(!isTwo);
        iv2.setSelected(isTwo);
        // The new type comes from the view's tag, which must hold an integer string, or parseInt
        // throws NumberFormatException.
        type = Integer.parseInt(v.getTag().toString());
        adapter.showBackground(isTwo);
        refresh();
    }

    @Override
    public void refresh() {
        // Starting from zero makes getData ask for page 1, and bind then replaces the rows.
        page = loadedPage = 0;
        getData();
    }

    @Override
    public void getData() {
        // After pages 1 and 2 were bound, loadedPage is 2, so this requests page 3.
        page = loadedPage;
        presenter.gameListVersion(++page, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountSelected(AccountListBean.SmallAccountBean bean){
        JumpUtil.toWeb(this, "GM游戏", bean.getUrl(), bean.getGamename());
    }

    @Override
    public void prepare() {
        showLoading();
    }

    @Override
    public void complete() {
        // refresh is null once the views are unbound, so a late callback skips it.
        if(refresh != null)
            refresh.onFinishLoading();
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if(o instanceof GameListBean){
            if(recycler == null) return;
            GameListBean bean = (GameListBean) o;
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        } else if(o instanceof BaseResult){
            // Non-list results only show their message.
            showMsg(((BaseResult) o).getMsg());
        }
    }


}
