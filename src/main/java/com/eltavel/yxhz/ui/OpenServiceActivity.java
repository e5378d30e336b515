/*
 * Shows a paged list of games for one of three filters, chosen with the today, tomorrow and total
 * buttons and fetched through ApiClient.loadGameList. The state shared across calls is page,
 * filterType and hasMore. A filter tap resets page and hasMore and clears the adapter;
 * onNetResponse clears hasMore when a page comes back short; and stopping at the end of the list
 * requests the next page while hasMore holds. Tapping a game opens GameDetailActivity with its
 * fields as extras.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.GameListAdapter2;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.util.JsonParser;
import com.eltavel.yxhz.util.Logger;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenServiceActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private LinearLayout backLayout;
	/**
	 * This field and totalItemCount are written by onScroll and read by onScrollStateChanged to
	 * tell when the end of the list is showing.
	 */
	private int lastVisibleItem;
	public int totalItemCount;
	private List<GameInfo> games;
	private GameListAdapter2 adapter;
	private ListView listView;
	private Button todayButton,tomorrowButton,totalButton;
	/**
	 * page is the last page requested and filterType the active filter, 1 by default, so the first
	 * load in onCreate asks for page 1 of filter 1.
	 */
	private int page = 1, filterType = 1;
	private boolean hasMore = true;

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.title_other_game_name)).setText("开服表");
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		adapter = new GameListAdapter2(this, null);
		listView.setAdapter(adapter);
		todayButton = (Button) findViewById(R.id.today);
		todayButton.setOnClickListener(this);
		tomorrowButton = (Button) findViewById(R.id.tomorrow);
		tomorrowButton.setOnClickListener(this);
		totalButton = (Button) findViewById(R.id.total);
		totalButton.setOnClickListener(this);
	}
	
	/**
	 * Starting a filter over: page and hasMore are reset and the adapter is emptied before the new
	 * first page is requested.
	 */
	private void loadData() {
		page = 1;
		hasMore = true;
		adapter.clear();
		showLoadingDialog("数据加载中...");
		ApiClient.getInstance().loadGameList(this, this, page, filterType);
	}
	
	@Override
	public void onNetResponse(JSONObject jsonObject, int taskId) {
		super.onNetResponse(jsonObject, taskId);
		// Only task id 6 is parsed; a reply with any other id still closes the loading dialog
		// below.
		switch (taskId) {
		case 6:
			try {
				// A JSONException from a missing code or data field skips setData, and the dialog
				// is dismissed either way.
				if (jsonObject.getInt("code") == 1) {
					JSONObject newsObject = jsonObject.getJSONObject("data");
					games = new JsonParser()
							.parseList(newsObject,
									new TypeToken<List<GameInfo>>() {
									});
					// a short page means there is nothing more to load
					if(games.size()<10){
						Logger.info("开服表没有更多数据");
						// With 10 rows as a full page, a reply of 7 games clears hasMore, so later
						// scrolls to the end send no request until a filter tap resets it.
						hasMore = false;
					}
					adapter.setData(games);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		dismissLoadingDialog();
	}

	@Override
	void onNoNetwork() {
		 final LinearLayout container=(LinearLayout)findViewById(R.id.no_network_container);
		 container.setVisibility(View.VISIBLE);
		 container.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 if(NetworkUtils.isNetworkAvailable(context)){
					 container.setVisibility(View.GONE);
					 // Once the network is back, the screen restarts as a fresh activity and this
					 // one finishes, so all paging state starts over.
					 startActivity(new Intent(context,OpenServiceActivity.class));
					 finish();
				 }else{
					 container.setVisibility(View.VISIBLE);
				 }
			 }
		 });

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The null checks cover clicks that arrive before initViews has assigned the views; each
		// button sets its filter, reloads, then shows itself pressed and the other two in their
		// normal look.
		if (backLayout != null && v.getId() == backLayout.getId()) {
			onBackPressed();
		} else if (todayButton != null && v.getId() == todayButton.getId()) {
			filterType= 1;
			loadData();
			todayButton.setBackgroundResource(R.drawable.shape_today_press_in);
			todayButton.setTextColor(getResources().getColor(R.color.white));
			tomorrowButton.setBackgroundResource(R.drawable.shape_tomorrow_normal);
			totalButton.setBackgroundResource(R.drawable.shape_all_normal);
			tomorrowButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
			totalButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
		} else if (tomorrowButton != null
				&& v.getId() == tomorrowButton.getId()) {
			filterType= 2;
			loadData();
			todayButton.setBackgroundResource(R.drawable.shape_today_normal);
			tomorrowButton.setBackgroundResource(R.drawable.shape_tomorrow_press_in);
			tomorrowButton.setTextColor(getResources().getColor(R.color.white));
			totalButton.setBackgroundResource(R.drawable.shape_all_normal);
			todayButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
			totalButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
		} else if (totalButton != null && v.getId() == totalButton.getId()) {
			filterType= 3;
			loadData();
			todayButton.setBackgroundResource(R.drawable.shape_today_normal);
			tomorrowButton.setBackgroundResource(R.drawable.shape_tomorrow_normal);
			totalButton.setBackgroundResource(R.drawable.shape_all_press_in);
			totalButton.setTextColor(getResources().getColor(R.color.white));
			todayButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
			tomorrowButton.setTextColor(getResources().getColor(
					R.color.group_grid_pressed));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openservice);
		initViews();
		showLoadingDialog("数据加载中...");
		ApiClient.getInstance().loadGameList(this, this, page, filterType);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View v, int position,
			long arg3) {
		GameInfo info = adapter.getItem(position);
		Intent intent = new Intent(this, GameDetailActivity.class);
		intent.putExtra("game_bg", info.getGame_bg());
		intent.putExtra("game_id", info.getGame_id());
		intent.putExtra("game_type", info.getGame_type());
		intent.putExtra("game_icon", info.getGame_icon());
		intent.putExtra("game_download", info.getGame_download());
		intent.putExtra("game_size", info.getGame_size());
		intent.putExtra("game_name", info.getGame_name());
		intent.putExtra("version_code", info.getVersion_code());
		intent.putExtra("package", info.getPackage_name());
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with rows 15 to 19 on screen, firstVisibleItem 15 and visibleItemCount 5 give
		// 20, which equals totalItemCount 20 when the last row is showing.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	// loads the next page once the list stops at its last item
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (totalItemCount == lastVisibleItem
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
			// The pre-increment advances page before the call, so after page 1 the next request is
			// page 2; no loading dialog is shown for these follow-up pages.
			ApiClient.getInstance().loadGameList(this, this, ++page, filterType);
		}
	}
	
}
