/*
 * Drives a screen of game lists. initView wires three lists, a tab group, a pull-to-refresh panel
 * and a rotating rebate ticker, then calls refresh. refresh resets the page counter and asks two
 * presenters for banners, notices, categories and several game lists. Results come back through
 * bind, which handles category and game-list beans, and through refresh(List, int), which handles
 * notices and banners. bind routes each GameListBean by its type code, either to an adapter or to
 * one of three cached lists that the radio tabs swap into the hot list. page is shared by refresh,
 * getData and bind, and the ticker reschedules itself on a Handler until stopFlipping runs.
 */
package com.eltavel.yxhz.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BannerBean;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.bean.GameTypeBean;
import com.eltavel.yxhz.bean.RebateNotifyBean;
import com.eltavel.yxhz.common.adapter.BtGameAdapter;
import com.eltavel.yxhz.common.adapter.ItemHorizontalDecoration;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.game.GameHallActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class BtFragment extends BaseFragment {

    @BindView(R.id.refreshBt)
    PullToRefreshView refreshBt;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerBt)
    RecyclerView recyclerBt;
    @BindView(R.id.recyclerHot)
    RecyclerView recyclerHot;
    @BindView(R.id.recyclerGame)
    RecyclerView recyclerGame;
    @BindView(R.id.rgGameList)
    RadioGroup rgGameList;
    @BindView(R.id.rbHot)
    RadioButton rbHot;
    @BindView(R.id.rbNew)
    RadioButton rbNew;
    @BindView(R.id.rbNewPre)
    RadioButton rbNewPre;
    @BindView(R.id.tsRebate)
    TextSwitcher tsRebate;
    /**
     * Inflated by initFooter. It holds the category grid and becomes wrapper's load-more view once
     * the paged list reports its end.
     */
    View footer;
    RecyclerView recyclerFooter;
    private BtGameAdapter adapterGame;
    private FootAdapter adapterFooter;
    private GameBTAdapter adapterBt;
    /**
     * Wraps adapterGame so that recyclerGame can show a trailing load-more view; bind notifies
     * through the wrapper after changing adapterGame.
     */
    private LoadMoreWrapper wrapper;
    private GameHotAdapter adapterHot;
    /**
     * Number of pages of the paged list already shown. refresh sets it to 0 and bind raises it
     * once per arrived page, so gameListHot(page + 1) asks for the next page.
     */
    private int page = 1;
    GamePresenter presenter;
    MainPresenter mainPresenter;
    /**
     * Cached results for the three tabs. Each stays null until its response arrives, and the set
     * methods skip a null cache.
     */
    private GameListBean gameHotList, gameNewList, gameNewPre;
    /**
     * Ticker position in notifyList; see notifyRunnable for how it wraps.
     */
    private int index = 0;
    private Handler handler = new Handler();
    /**
     * notifyRunnable checks this first. After stopFlipping clears it, a run posted later by
     * refresh(List, int) returns without showing text or rescheduling.
     */
    private boolean isFlipping = true;
    private List<RebateNotifyBean> notifyList;
    private List<BannerBean> banners;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The presenters must exist before the refresh call at the end of this method, which uses
        // both.
        presenter = new GamePresenter(this);
        mainPresenter = new MainPresenter(this);
        // 顶部横向列表
        recyclerBt.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterBt = new GameBTAdapter(getContext());
        recyclerBt.setAdapter(adapterBt);
        // A 16dp spacing, converted to pixels for the current screen density.
        recyclerBt.addItemDecoration(new ItemHorizontalDecoration(DensityUtil.dp2px(getContext(), 16), 0));
        // 热门榜
        recyclerHot.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterHot = new GameHotAdapter(getContext());
        recyclerHot.setAdapter(adapterHot);
        // This must run before any paged result arrives, because bind hands footer to wrapper when
        // the last page comes in.
        initFooter();
        //游戏列表
        adapterGame = new BtGameAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapterGame);
        recyclerGame.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerGame.setAdapter(wrapper);

        // Switching tabs only copies a cached list into adapterHot and fetches nothing. A tab
        // whose list has not arrived yet leaves the previous rows on screen.
        rgGameList.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbHot:
                    setHotData();
                    break;
                case R.id.rbNew:
                    setNewData();
                    break;
                case R.id.rbNewPre:
                    setNewPreData();
                    break;
            }
        });

        refreshBt.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BtFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches only the paged list; getData asks for the page after the last
                // one loaded.
                BtFragment.this.getData();
            }
        });

        tsRebate.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_in));
        tsRebate.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_out));

        // The factory is set before any setText call, because a TextSwitcher needs its child views
        // before it can show text.
        tsRebate.setFactory(() ->
                LayoutInflater.from(BtFragment.this.getContext()).inflate(R.layout.item_text_switch, null)
        );
        // Starts the first load only after every view, adapter and listener is in place.
        refresh();
    }

    private void initFooter() {
        footer = getLayoutInflater().inflate(R.layout.item_bt_game_foot, null);
        // Opens the category hall with no position extra, unlike a tap on a single category in
        // FootAdapter.
        footer.findViewById(R.id.tvAllType).setOnClickListener(view -> {
            Intent intent = new Intent(BtFragment.this.getContext(), GameHallActivity.class);
            BtFragment.this.getContext().startActivity(intent);
        });
        recyclerFooter = (RecyclerView) footer.findViewById(R.id.recyclerFooter);
        // Categories are laid out five per row.
        recyclerFooter.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapterFooter = new FootAdapter(getContext());
        recyclerFooter.setAdapter(adapterFooter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bt;
    }

    public static BtFragment newInstance() {
        BtFragment fragment = new BtFragment();
        return fragment;
    }

    public void setBanner() {
        ArrayList<String> list = new ArrayList<>();
        // banners must be non-null here; refresh(List, int) sets it just before calling this.
        for (BannerBean bannerBean : banners) {
            list.add(bannerBean.getImage_url());
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Loads through the application context. The default banner image is shown while
                // loading, when the path is null and when loading fails.
                Glide.with(getApp())
                        .load((String) path)
                        .dontAnimate()
                        .fallback(R.drawable.icon_banner_default)
                        .error(R.drawable.icon_banner_default)
                        .placeholder(R.drawable.icon_banner_default)
                        .into(imageView);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(7);
        banner.setImages(list)
                .setOnBannerListener((int position) -> {
                    // position indexes banners in the same order as the URL list built above.
                    GameDetailActivity.start(BtFragment.this.getContext(), banners.get(position).getGame_id());
                }).start();
    }

    public void setHotData() {
        // Each set method does nothing until both the adapter exists and its cached list has
        // arrived.
        if (adapterHot != null && gameHotList != null) {
            adapterHot.resetData(gameHotList.getData());
        }
    }

    public void setNewData() {
        if (adapterHot != null && gameNewList != null) {
            adapterHot.resetData(gameNewList.getData());
        }
    }

    public void setNewPreData() {
        if (adapterHot != null && gameNewPre != null) {
            adapterHot.resetData(gameNewPre.getData());
        }
    }

    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4})
    public void toGameVersion(View view) {
        // item4 opens the full hall. item1 to item3 must each carry a tag holding a decimal
        // integer, which is passed on as the version type; a missing or non-numeric tag makes this
        // line throw.
        if (view.getId() == R.id.item4) {
            JumpUtil.toGameHall(getContext());
        } else {
            int type = Integer.parseInt(view.getTag().toString());
            JumpUtil.toGameVersion(getContext(), type);
        }
    }

    @Override
    public void refresh() {
        // Example: page becomes 0 and the paged list is requested as page 1. When that page
        // arrives, bind raises page to 1 and replaces adapterGame's rows.
        page = 0;
        // Re-enables pull-up, which bind turns off when the last page has arrived.
        refreshBt.setPullUpEnable(true);
        mainPresenter.banner();
        mainPresenter.rebateNotifyList();
        presenter.gameType();
        presenter.gameListHot(page + 1);
        presenter.gameListBT(page);
        presenter.gameListNew(page);
        presenter.gameListHot_New(page);
        presenter.gameListNew_Pre(page);
    }

    @Override
    public void getData() {
        // Example: with two pages shown, page 3 is requested; when it arrives, bind raises page to
        // 3 and appends the rows.
        presenter.gameListHot(page + 1);
    }

    @Override
    public void complete() {
        // Skips the callback when it arrives after the view fields have been cleared.
        if (refreshBt == null) return;
        refreshBt.onFinishLoading();
    }

    @Override
    public void bind(Object o) {
        if (o instanceof GameTypeBean) {
            GameTypeBean typeBean = (GameTypeBean) o;
            // Types are listed before themes, so a FootAdapter position counts across both lists
            // in that order.
            List<GameTypeBean.TypeBean> list = new ArrayList<>();
            if (typeBean.getType() != null) {
                list.addAll(typeBean.getType());
            }
            if (typeBean.getTheme() != null) {
                list.addAll(typeBean.getTheme());
            }
            adapterFooter.resetData(list);
        } else if (o instanceof GameListBean) {
            GameListBean gameListBean = (GameListBean) o;
            // Like complete(), skips results that arrive after unbind has set the views to null.
            if (rbNew == null) return;
            // Type codes route each result: 1 is the paged list, 3 fills the top horizontal list,
            // and 2, 4 and 6 fill the cached tab lists.
            if (gameListBean.getType() == 1) {
                // Pre-increment: the first page after refresh makes page 1 and replaces the data,
                // while later pages append.
                if (++page == 1)
                    adapterGame.resetData(gameListBean.getData());
                else {
                    adapterGame.addData(gameListBean.getData());
                    if (gameListBean.isEnd()) {
                        // When a later page reports isEnd, the footer replaces the load-more view
                        // and pull-up stays disabled until the next refresh.
                        wrapper.setLoadMoreView(footer);
                        refreshBt.setPullUpEnable(false);
                    }
                }
                wrapper.notifyDataSetChanged();
            } else if (gameListBean.getType() == 3) {
                adapterBt.resetData(gameListBean.getData());
            } else if (gameListBean.getType() == 2) {
                gameNewList = gameListBean;
                // A cached list is shown at once only if its tab is checked; otherwise it waits
                // for the tab switch.
                if (rbNew.isChecked())
                    setNewData();
            } else if (gameListBean.getType() == 4) {
                gameHotList = gameListBean;
                if (rbHot.isChecked()) {
                    setHotData();
                }
            } else if (gameListBean.getType() == 6) {
                gameNewPre = gameListBean;
                // An empty list hides this tab. If the tab was selected, checking rbHot fires the
                // group listener, which shows the hot list.
                if (gameNewPre.getData().size() == 0) {
                    rbNewPre.setVisibility(View.GONE);
                    if (rbNewPre.isChecked()) {
                        rbHot.setChecked(true);
                    }
                } else {
                    rbNewPre.setVisibility(View.VISIBLE);
                    if (rbNewPre.isChecked())
                        setNewPreData();
                }
            }

        }
    }

    @Override
    public void refresh(List list, int type) {
        if (list != null && type == 1) {
            notifyList = list;
            // With zero or one notice the ticker is never started, so it shows no text.
            if (notifyList.size() > 1) {
                handler.post(notifyRunnable);
            }
        } else if (list != null && type == 2) {
            banners = list;
            setBanner();
        }
    }

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFlipping) {
                return;
            }
            index++;
            // index is raised before reading. Example: with 3 notices, successive runs show items
            // 1 and 2, then 3 % 3 = 0; index is then reset to 0 and the cycle repeats.
            String text = notifyList.get(index % notifyList.size()).toString();

            // Each notice's toString result is rendered as HTML.
            tsRebate.setText(Html.fromHtml(text));

            if (index == notifyList.size()) {
                index = 0;
            }

            // Schedules the next run 3000 ms later.
            startFlipping();
        }
    };

    @Override
    public void onDestroy() {
        // Removes the pending run so that the handler no longer updates tsRebate after the
        // fragment is destroyed.
        stopFlipping();
        super.onDestroy();
    }

    /**
     * 开启文字轮播
     */
    public void startFlipping() {
        // Lists of zero or one notice are ignored, which matches the check in refresh(List, int).
        if (notifyList == null || notifyList.size() <= 1) return;
        isFlipping = true;
        // Removing the pending run first keeps at most one queued, even when this is called
        // repeatedly.
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 3000);
    }

    /**
     * 停止文字轮播
     */
    public void stopFlipping() {
        if (notifyList == null || notifyList.size() <= 1) return;
        isFlipping = false;
        handler.removeCallbacks(notifyRunnable);
    }

    static class FootAdapter extends CommonAdapter<GameTypeBean.TypeBean> {

        FootAdapter(Context context) {
            super(context, R.layout.item_bt_foot_type, null);
        }

        @Override
        protected void convert(ViewHolder holder, GameTypeBean.TypeBean typeBean, int position) {
            holder.setText(R.id.tvLabel, typeBean.getName())
                    .setOnItemClickListener(view -> {
                        Intent intent = new Intent(mContext, GameHallActivity.class);
                        // position is the item's index in the combined list of types followed by
                        // themes.
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    });
        }
    }

    static class GameBTAdapter extends CommonAdapter<GameInfo> {


        GameBTAdapter(Context context) {
            super(context, R.layout.item_game_bt, null);
        }

        @Override
        protected void convert(ViewHolder holder, GameInfo gameInfo, int position) {
            holder.setImage(R.id.ivIcon, gameInfo.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, gameInfo.getGamename())
                    .setText(R.id.tvType, gameInfo.getGame_type())
                    .setOnItemClickListener(view -> GameDetailActivity.start(mContext, gameInfo.getId()));
            // With no welfare entries tvLabel is not set. Three or more entries show the third
            // name; one or two show the first.
            if (gameInfo.getWelfare() == null || gameInfo.getWelfare().size() == 0) return;
            if (gameInfo.getWelfare().size() >= 3) {
                holder.setText(R.id.tvLabel, gameInfo.getWelfare().get(2).getName());
            } else {
                holder.setText(R.id.tvLabel, gameInfo.getWelfare().get(0).getName());
            }
        }
    }


    static class GameHotAdapter extends CommonAdapter<GameInfo> {

        GameHotAdapter(Context context) {
            super(context, R.layout.item_game_list);
        }

        @Override
        protected void convert(ViewHolder holder, GameInfo gameInfo, int position) {
            holder.setImage(R.id.ivIcon, gameInfo.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, gameInfo.getGamename())
                    .setText(R.id.tvType, gameInfo.getGame_type())
                    .setOnItemClickListener(view -> GameDetailActivity.start(mContext, gameInfo.getId()));
            if (gameInfo.hasExtend()) {
                holder.setVisible(R.id.tvExtend, true).setText(R.id.tvExtend, gameInfo.getStarting());
            } else {
                holder.setVisible(R.id.tvExtend, false);
            }
            FlowLayout flLabel = (FlowLayout) holder.getView(R.id.panelLabel);
            // The labels are cleared first because the holder and its FlowLayout may be reused for
            // another game.
            flLabel.removeAllViews();
            for (GameInfo.WelfareBean welfareBean : gameInfo.getWelfare()) {
                // Adds one label per welfare entry, colored with that entry's color.
                TextView textView = Util.createLabel(mContext, welfareBean.getColor());
                textView.setText(welfareBean.getName());
                flLabel.addView(textView);
            }
        }
    }
}
