/*
 * Shows game activities in a paged list. onCreate requests page 1, and onResponse handles request
 * 8 by parsing the "data" object into GameActivity items and appending them to the adapter. While
 * hasMore is set, stopping a scroll at the bottom requests the next page. A page of fewer than 10
 * items ends paging, and pull-to-refresh clears the list and starts again at page 1. Tapping a row
 * opens the detail screen with that activity's id.
 */
package com.eltavel.yxhz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.GameActivityAdapter;
import com.eltavel.yxhz.bean.GameActivity;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.ui.ActivityDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.ResponseParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：  游戏活动页
 */
public class ActivityFragment extends BaseFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    private GameActivityAdapter adapter;//活动adapter
    private ListView listView;
    /**
     * Counts from 1. It is incremented before each load-more request and reset to 1 on refresh.
     */
    private int currentPage = 1;//请求的页数
    private boolean hasMore = true;//是否有更多数据
    /**
     * Copied from onScroll, so it counts the footer row as well as the adapter items.
     */
    public int totalItemCount;//总条数
    private int lastVisibleItem;//滚动到屏幕底部的最后条目

    private View footerView;//滚动底部无更多数据时显示的footerview

    private SwipeRefreshLayout refreshLayout;//刷新视图

    @Override
    void showNoNetwork() {
        // BaseFragment.onResume calls this when offline. A tap checks the network again: if it is
        // back, MainActivity is started and the host activity is finished; if not, the view stays
        // visible.
        final LinearLayout noNetworkView = (LinearLayout) rootView.findViewById(R.id
                .no_network_container);
        noNetworkView.setVisibility(View.VISIBLE);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    noNetworkView.setVisibility(View.GONE);
                    // 跳转到主界面
                    startActivity(new Intent(getActivity(),MainActivity.class));
                    getActivity().finish();
                } else {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game, container, false);
        footerView = inflater.inflate(R.layout.mylistview_footer_no_data, null);
        listView = (ListView) rootView.findViewById(R.id.activity_list_view);
        // The footer is added before onActivityCreated calls setAdapter, which older ListView
        // versions require. It then takes the position just after the last item.
        listView.addFooterView(footerView);
        //初始化隐藏底部footerView
        footerView.setVisibility(View.GONE);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout_activity);
        //添加刷新回调监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the items and resetting the page and hasMore lets the reply to the new
                // page-1 request rebuild the list from empty.
                adapter.clear();
                currentPage = 1;
                hasMore = true;
                refreshLayout.setRefreshing(true);
                //刷新界面的时候再去请求第一页数据
                ApiService.getInstance().requestActivity(ActivityFragment.this, getActivity(), currentPage);

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GameActivityAdapter(getContext(), null);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 1 is requested as soon as the fragment is created; the result arrives through
        // onResponse.
        ApiService.getInstance().requestActivity(this, getActivity(), currentPage);
    }

    /**
     * 没有更多数据请求更新界面提示
     */
    void showNoMoreData() {
        footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("没有更多数据");
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestId) {
        super.onResponse(jsonObject, requestId);
        switch (requestId) {
            // Only responses tagged 8 are handled here; any other requestId is ignored.
            case 8:
                try {
                    if (jsonObject.getInt("code") == 1) {
                        refreshLayout.setRefreshing(false);
                        JSONObject gamelistJsonObj = jsonObject.getJSONObject("data");
                        ResponseParser parser = new ResponseParser();
                        List<GameActivity> activityList = parser.parseList(gamelistJsonObj, new
                                TypeToken<List<GameActivity>>() {
                                }
                        );
                        LogUtils.d("活动数据：：" + activityList.size());
                        // A page of fewer than 10 items is treated as the last page. With 7 items,
                        // hasMore becomes false and the hint is shown. With exactly 10, hasMore
                        // stays true, so the next bottom scroll fetches a page that may be empty,
                        // and only then does paging end.
                        if (activityList.size() < 10) {
                            hasMore = false;
                            showNoMoreData();
                        }
                        adapter.addItems(activityList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastVisibleItem equals totalItemCount only when the last row, the footer, is on screen.
        // For example, first 5 plus 6 visible gives 11, which matches 10 items plus the footer.
        // Requiring SCROLL_STATE_IDLE sends one request per stop rather than one per scroll frame.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (hasMore) {
                ApiService.getInstance().requestActivity(this, getActivity(), ++currentPage);
                // Showing the footer reveals its progress bar while the next page loads.
                footerView.setVisibility(View.VISIBLE);
            } else {
                showNoMoreData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer's position equals adapter.getCount(), so this check keeps a footer tap from
        // reading an item that does not exist.
        if (position < adapter.getCount()) {
            GameActivity activity = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
            intent.putExtra("activity_id", activity.getId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //计算出最后一个item的位置
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
