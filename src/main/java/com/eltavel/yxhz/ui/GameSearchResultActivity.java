/*
 * Shows search results for the keyword carried in the launching intent's "key" extra, and lets the
 * user search again or open a result. onCreate sends the search before the layout is set. The
 * reply reaches onResponse with request code 23, which replaces the adapter's contents on success
 * or shows the server's message. Tapping a row passes that game's fields to GameDetailActivity.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.adapter.GameResultAdapter;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.util.JsonParser;
import com.eltavel.yxhz.net.ApiClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏搜索结果页面
 */
public class GameSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ImageView backView, searchView;
	private TextView searchInput;
	private ListView resultListView;
	private GameResultAdapter resultAdapter;
	private List<GameInfo> resultList = new ArrayList<GameInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request goes out before setContentView and initViews; the response handler relies on
		// resultAdapter, which initViews creates.
		ApiClient.getInstance().searchGame(this, this, getIntent().getStringExtra("key"));
		setContentView(R.layout.activity_game_search_result);
		initViews();
	}

	private void initViews() {
		resultListView = (ListView) findViewById(R.id.lv_game_search_result);
		resultListView.setOnItemClickListener(this);
		resultAdapter = new GameResultAdapter(this, resultList);
		resultListView.setAdapter(resultAdapter);

		searchInput = (TextView) findViewById(R.id.et_game_search);
		// Showing the keyword in the field lets the search icon resend it unchanged.
		searchInput.setText(getIntent().getStringExtra("key"));
		searchInput.requestFocus();
		backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(this);
		searchView = (ImageView) findViewById(R.id.iv_search);
		searchView.setOnClickListener(this);
	}

	@Override
	public void onResponse(JSONObject response, int requestCode) {
		super.onResponse(response, requestCode);
		switch (requestCode) {
		case 23:// 搜索游戏
			try {
				// Code 1 means success; any other code shows the server's message.
				if (response.getInt("code") == 1) {
					List<GameInfo> results = new JsonParser().parseList(response, new TypeToken<List<GameInfo>>(){});
					if (results != null) {
						// Clearing before adding makes each response replace the earlier results.
						resultAdapter.clearData();
						resultAdapter.addData(results);
					}
				} else {
					showToast(response.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	void loadData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.iv_search:
			// 搜索游戏;
			if(!TextUtils.isEmpty(searchInput.getText().toString())){
				ApiClient.getInstance().searchGame(this, this,
						searchInput.getText().toString());
			}else{
				showToast("请输入要搜索的游戏");
			}
		
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameInfo game = resultAdapter.getItem(position);
		Intent intent = new Intent(this, GameDetailActivity.class);
		// Extras are passed with the getters' own types, without string conversion, and no
		// version_code is included.
		intent.putExtra("game_bg",game.getGame_bg());
		intent.putExtra("game_id", game.getGame_id());
		intent.putExtra("game_icon", game.getGame_icon());
		intent.putExtra("game_type", game.getGame_type());
		intent.putExtra("game_download", game.getGame_download());
		intent.putExtra("game_size", game.getGame_size());
		intent.putExtra("game_name", game.getGame_name());
		intent.putExtra("package", game.getPackage_name());
		intent.putExtra("position", position);
		
		startActivity(intent);
	}

}
