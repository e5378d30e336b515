/*
 * Shows a titled screen with a list view fed from gameList through GameIgnoreAdapter, plus a back
 * control that goes through onBackPressed. Nothing in this class adds entries to gameList, and the
 * adapter's convert writes nothing to its rows.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.BaseItemAdapter;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 忽略界面
 */
public class GameIgnoreActivity extends BaseActivity {

    private TextView ignoreTipView;// 忽略提示语
    private ListView listView;// 游戏列表
    private ArrayList<GameInfo> gameList = new ArrayList<GameInfo>();// 游戏列表
    private GameIgnoreAdapter adapter;
    private TextView titleView;
    private LinearLayout backLayout;// 回退


    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_other_game_name);
        titleView.setText("忽略列表");
        ignoreTipView = (TextView) findViewById(R.id.tv_ignore);
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_game_ignore);

        // The adapter is built over gameList, which starts empty, so the list opens with no rows.
        adapter = new GameIgnoreAdapter(this, gameList);
        listView.setAdapter(adapter);

    }


    /**
     * 无网络的操作
     */
    @Override
    void onNoNetwork() {

    }


    /**
     * 点击监听
     *
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 创建Activity
     *
     * @param savedInstanceState 状态信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initViews looks up its views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_ignore);
        initViews();
    }

    /**
     * 游戏适配器
     */
    private class GameIgnoreAdapter extends BaseItemAdapter<GameInfo> {

        public GameIgnoreAdapter(Context context, List<GameInfo> listdatas) {
            // Rows use the discover_item_game layout.
            super(context, listdatas, R.layout.discover_item_game);
        }

        /**
         * Empty body: no field of the GameInfo item is written to its row.
         */
        @Override
        public void convert(ViewHolder helper, int position, GameInfo item) {

        }
    }
}
