/*
 * Shows a discover screen: an auto-scrolling banner of games above a paged list of games whose
 * rows track download progress and package changes. onCreate sends the banner request and the
 * first page request and registers two receivers. onCreateView and onActivityCreated then build
 * the list, the refresh layout and the adapter that onResponse fills as replies with tags 2 and 5
 * arrive. Paging runs through the page field, which onLoadMore advances and a pull-to-refresh
 * resets to 1 after clearing the adapter. Taps on a banner or on a list row both open
 * GameDetailActivity with the chosen game's fields as extras.
 */
package com.eltavel.yxhz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.adapter.DiscoverGameAdapter;
import com.eltavel.yxhz.adapter.GameInfoPagerAdapter;
import com.eltavel.yxhz.listener.OnGameSelectedListener;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.ResponseParser;
import com.eltavel.yxhz.widget.MyListView;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFragment2 extends BaseFragment implements AdapterView.OnItemClickListener, OnGameSelectedListener, MyListView.OnLoadMoreListener {

    /**
     * Next page to ask for: it starts at 1, onLoadMore increments it before each request and a
     * pull-to-refresh puts it back to 1, so after two loads more it is 3.
     */
    private int page = 1;
    private DiscoverGameAdapter gameAdapter = null;
    /**
     * Holds one inflated banner view per banner game, appended in createBannerViews and handed to
     * both the pager adapter and the banner.
     */
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Banner games from the tag 2 reply; createBannerViews and setupBanner read it, so they run
     * only after it is set.
     */
    private List<GameInfo> games;
    private AutoScrollBanner banner;
    private MyListView listView;
    private BroadcastReceiver downloadReceiver;
    private SwipeRefreshLayout refreshLayout;
    private BroadcastReceiver packageReceiver;

    //注册 广播接受者
    private void registerReceivers() {
        //下载进度的广播
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Forwards each progress broadcast to the adapter; a missing position is passed on
                // as -1000 and a missing progress as 0.
                String packageName = intent.getStringExtra("packageName");
                int position = intent.getIntExtra("position", -1000);
                int progress = intent.getIntExtra("progress", 0);
                gameAdapter.updateDownloadProgress(packageName, position, progress);
            }
        };
        // Only broadcasts with the action thread1, sent by holders of
        // MyApplication.BROADCAST_PERMISSION, reach the download receiver.
        IntentFilter downloadFilter = new IntentFilter("thread1");
        getActivity().registerReceiver(downloadReceiver, downloadFilter, MyApplication.BROADCAST_PERMISSION, null);

        // Any install, removal or replacement of a package calls notifyDataSetChanged, so every
        // visible row is bound again after the change.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                gameAdapter.notifyDataSetChanged();
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // System package broadcasts carry a package: data URI, and a filter without a data scheme
        // does not match intents that have data, so the scheme is needed here.
        packageFilter.addDataScheme("package");
        getActivity().registerReceiver(packageReceiver, packageFilter);

    }

    //广告轮播
    private void setupBanner() {
        // The pager adapter gets the same games and views lists plus this fragment as its
        // OnGameSelectedListener, so a banner tap comes back to onGameSelected.
        GameInfoPagerAdapter bannerAdapter = new GameInfoPagerAdapter(games, bannerViews, this);
        banner.setAutoScroll(true);
        banner.setPointIsVisible(true);
        banner.setAdapter(bannerAdapter);
        banner.setViewList(bannerViews);
    }

    //创建广告条数目
    private void createBannerViews() {
        // Inflates exactly games.size() views; a reply with four games adds four views.
        for (int i = 0; i < games.size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_banner, null);
            bannerViews.add(view);
        }
    }

    //初始化无网络
    @Override
    void initNoNetworkView() {
        // Shown when there is no network; a tap checks again and, if connected, starts
        // MainActivity afresh and finishes the current activity, otherwise the panel stays up.
        final LinearLayout noNetworkContainer = (LinearLayout) rootView.findViewById(R.id.no_network_container);
        noNetworkContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    noNetworkContainer.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                } else {
                    noNetworkContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //广告条点击监听
    @Override
    public void onGameSelected(GameInfo game) {
        // Banner tap: passes eight game fields as extras, without the version_code and position
        // that the list-row path in onItemClick also sends.
        Intent intent = new Intent(getContext(), GameDetailActivity.class);
        intent.putExtra("game_bg", game.getGame_bg());
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_icon", game.getGame_icon());
        intent.putExtra("game_type", game.getGame_type());
        intent.putExtra("game_download", game.getGame_download());
        intent.putExtra("game_size", game.getGame_size());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("package", game.getPackage_name());
        startActivity(intent);
    }

    //接口返回数据
    @Override
    public void onResponse(JSONObject response, int tag) {
        super.onResponse(response, tag);
        // Replies are told apart by tag: 2 carries the banner games at the top level of the
        // response, 5 carries a page of list games under data.
        switch (tag) {
            //games
            case 2:
                try {
                    // A code other than 1, or a missing field that throws JSONException, leaves
                    // the banner and list unchanged.
                    if (response.getInt("code") == 1) {
                        games = new ResponseParser().parseList(response, new TypeToken<List<GameInfo>>() {
                        });
                        createBannerViews();
                        setupBanner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //discover
            case 5:
                try {
                    if (response.getInt("code") == 1) {
                        // The refresh spinner is stopped only on a successful reply.
                        refreshLayout.setRefreshing(false);
                        List<GameInfo> apps;
                        JSONObject data = response.getJSONObject("data");
                        apps = new ResponseParser().parseList(data, new TypeToken<List<GameInfo>>() {
                        });
                        // end 1 turns load more off, end 0 turns it on, and any other value leaves
                        // the list's setting as it was.
                        if ((data.getInt("end") == 1)) {
                            listView.setHasMoreData(false);
                        } else if (data.getInt("end") == 0) {
                            listView.setHasMoreData(true);
                        }
                        // Pages are appended, so page 3 lands after pages 1 and 2 until a refresh
                        // clears the adapter.
                        if (apps != null) {
                            gameAdapter.addAll(apps);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The pre-increment makes page the number just asked for: a list on page 1 asks for page
        // 2.
        ApiService.getInstance().requestGame(this, getActivity(), ++page);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here because onCreateView has set listView by this point.
        gameAdapter = new DiscoverGameAdapter(getContext(), null);
        gameAdapter.setListView(listView);
        listView.setAdapter(gameAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests go out before onCreateView and onActivityCreated have built the views and
        // adapter that their replies fill.
        ApiService.getInstance().requestBanner(this, getActivity(), "1");
        ApiService.getInstance().requestGame(this, getActivity(), page);
        registerReceivers();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The banner is not a separate view in the layout; it is taken from the list view.
        rootView = inflater.inflate(R.layout.fragment_activity, container, false);
        listView = (MyListView) rootView.findViewById(R.id.discover_mylistview);
        banner = listView.getAutoScrollBanner();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the adapter and restarts paging at page 1 before asking again,
                // so the list is rebuilt from the first page.
                gameAdapter.clear();
                listView.showLoading();
                page = 1;
                refreshLayout.setRefreshing(true);
                ApiService.getInstance().requestGame(ActivityFragment2.this, getActivity(), page);
            }
        });
        listView.setLoadListener(this);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers are unregistered from the same activity they were registered on; the null
        // checks cover receivers that were never created.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
        if (packageReceiver != null) {
            getActivity().unregisterReceiver(packageReceiver);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 3 reads adapter item 2;
        // positions beyond the item count are ignored.
        if (position <= gameAdapter.getCount()) {
            GameInfo data = gameAdapter.getItem(position - 1);
            Intent intent = new Intent(getContext(), GameDetailActivity.class);
            intent.putExtra("game_bg", data.getGame_bg());
            intent.putExtra("game_id", data.getGame_id());
            intent.putExtra("game_icon", data.getGame_icon());
            intent.putExtra("game_type", data.getGame_type());
            intent.putExtra("game_download", data.getGame_download());
            intent.putExtra("game_size", data.getGame_size());
            intent.putExtra("game_name", data.getGame_name());
            intent.putExtra("package", data.getPackage_name());
            intent.putExtra("version_code", data.getVersion_code());
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes.
        gameAdapter.notifyDataSetChanged();
    }

}
