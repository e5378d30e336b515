/*
 * Shows a gift tab: an auto-scrolling banner of games above a paged list of gift packages, fetched
 * with the current user's id and username. onCreate registers receivers for the app's LOGIN,
 * LOGOUT and UPDATE actions, then asks for the banner and page 1. Replies with tag 2 build the
 * banner, and replies with tag 7 append gifts. Login, logout and a pull-to-refresh each clear the
 * adapter and restart at page 1. onItemClick records the tapped gift in selectedPosition, which an
 * UPDATE broadcast then uses to mark that gift as claimed in place, so the click must come first.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.GiftAdapter;
import com.eltavel.yxhz.adapter.GameInfoPagerAdapter;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.listener.OnGameSelectedListener;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.GiftDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.ResponseParser;
import com.eltavel.yxhz.widget.GiftListView;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnGameSelectedListener, GiftListView.OnLoadMoreListener {
    private BroadcastReceiver loginReceiver;
    private BroadcastReceiver logoutReceiver;

    /**
     * Next gift page to ask for; onLoadMore advances it and every reload puts it back to 1.
     */
    private int page = 1;
    private List<GameInfo> games;
    private List<View> bannerViews = new ArrayList<>();
    private GiftListView giftListView;
    private GiftAdapter giftAdapter;
    private AutoScrollBanner banner;
    private SwipeRefreshLayout refreshLayout;
    private BroadcastReceiver updateReceiver;
    /**
     * Adapter index of the gift last opened from the list, set in onItemClick and read by
     * updateGift.
     */
    private int selectedPosition;

    private void updateGift(Intent intent) {
        // A from value of 1 reloads the whole list from page 1; any other value, including a
        // missing extra read as -1, changes only the gift at selectedPosition.
        int from = intent.getIntExtra("from", -1);
        if (from == 1) {
            giftAdapter.clear();
            page = 1;
            ApiService.getInstance().requestPackage(this, getActivity(), page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
        } else {
            //本地标记所选礼包为已领取
            GiftInfo gift = giftAdapter.getItem(selectedPosition);
            // Any nonzero release time makes onItemClick send isReceive for this gift, so it opens
            // as claimed.
            gift.setRelease_time(123456);
            // The remainder drops by one locally, so 20 becomes 19, with no request to the server.
            gift.setRemainder(gift.getRemainder() - 1);
            // Turns the adapter index back into a list position by adding one, then into a child
            // index by subtracting the first visible position: index 4 with position 2 first on
            // screen gives child 3.
            View v = giftListView.getChildAt(selectedPosition + 1 - giftListView.getFirstVisiblePosition());
            // A null child means the row is not on screen, and only the data is changed.
            if (v != null) {
                // Reuses the ViewHolder stored as the row's tag to restyle the row at once, with
                // the new remainder and a disabled claimed button.
                ViewHolder holder = (ViewHolder) v.getTag();
                TextView summary = (TextView) holder.getView(R.id.tv_summary);
                summary.setText("剩余 : " + gift.getRemainder());
                Button btnReceive = (Button) holder.getView(R.id.btn_receive_package);
                btnReceive.setText("已领取");
                btnReceive.setClickable(false);
                btnReceive.setEnabled(false);
                btnReceive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift_receive));
            }
        }
    }

    private void setupBanner() {
        // The pager adapter gets the same games and views lists plus this fragment as its
        // listener, so a banner tap comes back to onGameSelected.
        GameInfoPagerAdapter bannerAdapter = new GameInfoPagerAdapter(games, bannerViews, this);
        banner.setAutoScroll(true);
        banner.setPointIsVisible(true);
        banner.setAdapter(bannerAdapter);
        banner.setViewList(bannerViews);
    }

    //创建广告条数目
    private void createBannerViews() {
        // Inflates exactly games.size() views; a reply with three games adds three.
        for (int i = 0; i < games.size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_banner, null);
            bannerViews.add(view);
        }
    }

    //注册监听器
    private void registerReceivers() {
        // A login clears the list and reloads page 1 for the user now in UserManager.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                giftAdapter.clear();
                page = 1;
                ApiService.getInstance().requestPackage(GiftFragment.this, getActivity(), page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
            }
        };
        // Login, logout and update actions are prefixed with the package name, and the permission
        // takes them from this app only.
        IntentFilter loginFilter = new IntentFilter(getActivity().getPackageName() + ".LOGIN");
        getActivity().registerReceiver(loginReceiver, loginFilter, MyApplication.BROADCAST_PERMISSION, null);
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                giftAdapter.clear();
                page = 1;
                // After logout, UserManager.getUserInfo() is still dereferenced, so it must return a
                // user object even when nobody is logged in.
                ApiService.getInstance().requestPackage(GiftFragment.this, getActivity(), page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
            }
        };
        IntentFilter logoutFilter = new IntentFilter(getActivity().getPackageName() + ".LOGOUT");
        getActivity().registerReceiver(logoutReceiver, logoutFilter, MyApplication.BROADCAST_PERMISSION, null);
        // UPDATE broadcasts go to updateGift, which reads the from extra to choose a full reload
        // or a local change to one gift.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateGift(intent);
            }
        };
        IntentFilter updateFilter = new IntentFilter(getActivity().getPackageName() + ".UPDATE");
        getActivity().registerReceiver(updateReceiver, updateFilter, MyApplication.BROADCAST_PERMISSION, null);
    }

    //初始化无网络
    @Override
    void initNoNetworkView() {
        // Shown when there is no network; a tap checks again and, if connected, restarts
        // MainActivity and finishes the current activity, otherwise the panel stays up.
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

    @Override
    public void onGameSelected(GameInfo game) {
        // Banner tap: opens GameDetailActivity with eight fields of the chosen game as extras.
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

    @Override
    public void onResponse(JSONObject response, int tag) {
        super.onResponse(response, tag);
        // Tag 2 carries banner games at the top level of the response; tag 7 carries a page of
        // gifts under data.
        switch (tag) {
            case 2:
                try {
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
            case 7:
                try {
                    if (response.getInt("code") == 1) {
                        // The refresh spinner is stopped only on a successful reply.
                        refreshLayout.setRefreshing(false);
                        List<GiftInfo> infos;
                        JSONObject data = response.getJSONObject("data");
                        infos = new ResponseParser().parseList(data, new TypeToken<List<GiftInfo>>() {
                        });
                        LogUtils.d("获取到的礼包个数::" + infos.size());
                        // A page of ten or more gifts keeps load more on and a shorter page ends
                        // it, so 7 gifts marks the last page.
                        giftListView.setHasMoreData(infos.size() >= 10);
                        // Pages are appended after what the adapter already holds until a reload
                        // clears it.
                        giftAdapter.addAll(infos);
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
        // Asks for the next page with the current user's id and username; the pre-increment moves
        // page 1 to 2.
        ApiService.getInstance().requestPackage(this, getActivity(), ++page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because onCreateView has set giftListView by this point.
        giftAdapter = new GiftAdapter(getContext(), null);
        giftListView.setAdapter(giftAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers and both requests start here, before onCreateView and onActivityCreated build
        // the list and adapter that the replies and receivers use.
        registerReceivers();
        ApiService.getInstance().requestBanner(this, getActivity(), "2");
        ApiService.getInstance().requestPackage(this, getActivity(), page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift, container, false);
        giftListView = (GiftListView) rootView.findViewById(R.id.gift_listview);
        // The banner is taken from the list view rather than from the layout.
        banner = giftListView.getAutoScrollBanner();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout_gift);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the adapter and restarts paging at page 1, so the list is
                // rebuilt from the first page.
                giftAdapter.clear();
                giftListView.showLoading();
                refreshLayout.setRefreshing(true);
                page = 1;
                ApiService.getInstance().requestPackage(GiftFragment.this, getActivity(), page, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
            }
        });
        giftListView.setLoadListener(this);
        giftListView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three receivers are set by registerReceivers during onCreate, so they are
        // unregistered here without null checks.
        getActivity().unregisterReceiver(loginReceiver);
        getActivity().unregisterReceiver(logoutReceiver);
        getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 5 reads adapter item 4;
        // positions beyond the item count are ignored.
        if (position <= giftAdapter.getCount()) {
            GiftInfo data = giftAdapter.getItem(position - 1);
            Intent intent = new Intent(getContext(), GiftDetailActivity.class);
            // A nonzero release time, including the one updateGift sets, sends isReceive as 1.
            if (data.getRelease_time() != 0) {
                intent.putExtra("isReceive", "1");
            }
            intent.putExtra("name", data.getGame_name());
            intent.putExtra("game_size", data.getGame_size());
            intent.putExtra("game_id", data.getGame_id());
            intent.putExtra("game_name", data.getGame_name());
            intent.putExtra("package_name", data.getPackage_name());
            intent.putExtra("icon", data.getGame_icon());
            intent.putExtra("type", data.getGift_name());
            intent.putExtra("remainder", data.getRemainder());
            intent.putExtra("content", data.getContent());
            intent.putExtra("rule", data.getExchange());
            intent.putExtra("time", data.getTime_interval());
            intent.putExtra("id", data.getId());
            startActivity(intent);
            // Stores the adapter index so updateGift can find this gift; position 5 stores 4.
            selectedPosition = position - 1;
        }
    }
}
