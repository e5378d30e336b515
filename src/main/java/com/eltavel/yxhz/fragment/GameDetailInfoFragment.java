/*
 * Lists a game's news items in pages and opens a web page for a tapped item. The game id comes
 * from the hosting activity's intent extra game_id. onCreate asks for page 1, and
 * onScrollStateChanged asks for each next page once the list rests at its end, guarded by the
 * loading and hasMoreData flags. Replies with tag 22 append to the adapter and read end to decide
 * whether more pages remain, while onError steps page back so the same page is asked for again.
 */
package com.eltavel.yxhz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.BaseListAdapter;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.ui.WebNormalActivity;
import com.eltavel.yxhz.util.ResponseParser;
import com.eltavel.yxhz.widget.GameDetailInfoListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏详情中心-讯息
 */

public class GameDetailInfoFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private GameDetailInfoListView listView;
    private GiftInfoAdapter adapter;

    /**
     * Number of the last page asked for; it rises before each request and drops back by one when
     * that request fails.
     */
    private int page = 1;

    private List<GiftInfo> gifts = new ArrayList<>();

    /**
     * Set from the end field of each reply: end 0 keeps paging on, any other value stops it.
     */
    private boolean hasMoreData = true;
    /** A next page is on its way; no other is asked for until it arrives or fails. */
    private boolean loading;
    /**
     * Row count the list reported on its last scroll callback.
     */
    public int totalItemCount;
    /**
     * Index just past the last visible row; it equals totalItemCount when the list shows its last
     * row.
     */
    private int lastVisibleEnd;

    /**
     * This fragment shows no no-network panel.
     */
    @Override
    void initNoNetworkView() {

    }

    @Override
    public void onResponse(JSONObject response, int tag) {
        super.onResponse(response, tag);
        switch (tag) {
            case 22:
                // Cleared before the reply is checked, so a code other than 1 or a JSON error
                // still lets the next scroll ask again.
                loading = false;
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        // The adapter was built on the gifts list object, so addAll adds the
                        // page's items to that list.
                        List<GiftInfo> pageGifts = new ResponseParser().parseList(data, new TypeToken<List<GiftInfo>>() {
                        });
                        adapter.addAll(pageGifts);
                        if (data.getInt("end") == 0) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(VolleyError error, int tag) {
        // The page that failed is asked for again at the next stop at the bottom.
        if (tag == 22 && loading) {
            loading = false;
            // A failed request for page 3 leaves page at 2, so the next load asks for page 3
            // again.
            page--;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GiftInfoAdapter(getContext(), gifts);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first request so a scroll to the bottom before page 1 arrives does not
        // ask for page 2.
        loading = true;
        ApiService.getInstance().requestGameInfos(this, getActivity(), getActivity().getIntent().getStringExtra("game_id"), page);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_info, container, false);
        listView = (GameDetailInfoListView) rootView.findViewById(R.id.lv_game_detail_info);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WebNormalActivity.class);
        // Positions map straight to adapter items here, with no offset.
        intent.putExtra("info_id", adapter.getItem(position).getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First row 10 with 5 visible gives 15; with 15 rows in all, the list is at its end.
        lastVisibleEnd = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The load only fires once the scroll settles at the very bottom, and not while the page
        // asked for before is still on its way.
        if (totalItemCount == lastVisibleEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (hasMoreData && !loading) {
                loading = true;
                ApiService.getInstance().requestGameInfos(this, getActivity(), getActivity().getIntent().getStringExtra("game_id"), ++page);
            }
        }
    }

    /**
     * Binds each gift item's title and a type icon into item_game_detail_info rows.
     */
    private class GiftInfoAdapter extends BaseListAdapter<GiftInfo> {

        public GiftInfoAdapter(Context context, List<GiftInfo> list) {
            super(context, list, R.layout.item_game_detail_info);
        }

        @Override
        public void bindView(ViewHolder holder, int position, GiftInfo info) {
            // The item type picks the icon: 1, 5 and 6 each get their own image, and any other
            // type sets none here.
            ImageView imageView = (ImageView) holder.getView(R.id.tv_game_detail_info_type);
            holder.setText2(R.id.tv_game_detail_info_content, info.getTitle());
            if ("1".equals(info.getType())) {
                imageView.setBackgroundResource(R.mipmap.strategy_game_detail_info);
            } else if ("5".equals(info.getType())) {
                imageView.setBackgroundResource(R.mipmap.pronunce_game_detail_info);
            } else if ("6".equals(info.getType())) {
                imageView.setBackgroundResource(R.mipmap.activity_game_detail_info);
            }
        }
    }
}
