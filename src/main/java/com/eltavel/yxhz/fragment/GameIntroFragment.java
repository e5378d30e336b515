/*
 * Loads the detail of the game named by the host activity's "game_id" extra and shows its HTML
 * description in a WebView and its pictures in a horizontal RecyclerView. onCreateView finds both
 * views before setupViews configures the gallery and, only when a network is available, sends the
 * request behind a loading indicator; onResponse fills both views from the reply's "data" object.
 */
package com.eltavel.yxhz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.PhotoAdapter;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.widget.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameIntroFragment extends BaseFragment {

    private PhotoAdapter pictureAdapter;
    private WebView descriptionView;//游戏介绍
    private RecyclerView galleryList;//游戏图片

    private void setupViews() {
        // Horizontal layout, with a 20-unit light gray gap drawn between pictures by
        // SpaceItemDecoration.
        galleryList.setLayoutManager(new LinearLayoutManager(getActivity(),
                OrientationHelper.HORIZONTAL, false));
        //recycleview添加分割线,设置间隔为20,间隔颜色为浅灰色，设置方向水平
        galleryList.addItemDecoration(new SpaceItemDecoration(getActivity(), OrientationHelper.HORIZONTAL
                , 20, Color.parseColor("#f7f7f7")));
        //recycleview滑动监听
        galleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // Without a network there is no request and no loading indicator, so both views stay
        // empty.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoading("数据加载中...");
            ApiService.getInstance().requestGameDetail(this, getActivity(), getActivity().getIntent().getStringExtra("game_id"));
        }
    }

    @Override
    void showNoNetwork() {

    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        super.onResponse(response, requestCode);
        // Loading is dismissed before the reply is checked, so it disappears even when the code is
        // not 1 or parsing fails.
        dismissLoading();
        switch (requestCode) {
            case 20:
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        // "pictures" must be a JSON array of strings; Gson turns its text into the
                        // List<String> that PhotoAdapter takes.
                        JSONArray picsArray = data.getJSONArray("pictures");
                        List<String> picsList = new Gson()
                                .fromJson(picsArray.toString(), new TypeToken<List<String>>() {
                                }.getType());
                        // The description is loaded as an HTML string in UTF-8 with no base URL.
                        descriptionView.loadDataWithBaseURL(null, data.getString("description"), "text/html", "utf-8", null);
                        pictureAdapter = new PhotoAdapter(picsList);
                        galleryList.setAdapter(pictureAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);
        galleryList = (RecyclerView) rootView.findViewById(R.id.rlvGallery);
        descriptionView = (WebView) rootView.findViewById(R.id.webView);
        // setupViews uses both views, so it runs only after they are found.
        setupViews();
        return rootView;
    }

}
