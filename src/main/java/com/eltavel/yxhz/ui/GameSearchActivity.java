/*
 * Runs a game search screen that opens on a grid of games fetched in a batch and switches to a
 * list of results once a search succeeds. onCreate shows a loading indicator and sends the batch
 * request before initViews builds the adapters. The response handler uses those adapters.
 * Responses come back through onResponse: request code 19 fills the grid, 23 fills the result
 * list, and loading is then dismissed. Emptying the input switches back to the grid. Two receivers
 * keep the result rows current: one forwards download progress for each package, the other redraws
 * on package changes. Both are registered in onCreate and unregistered in onDestroy.
 */
package com.eltavel.yxhz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.common.adapter.GameListAdapter;
import com.eltavel.yxhz.adapter.SearchGameAdapter;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.util.JsonParser;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.widget.RecyclerSpacing;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏搜索页面
 * 
 */
public class GameSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private RecyclerView recyclerView;
	private EditText searchInput;
	private ListView resultListView;
	private SearchGameAdapter searchAdapter;
	private GameListAdapter recyclerAdapter;
	/**
	 * changeView is the icon that spins while a batch refresh is in progress.
	 */
	private ImageView backView , searchView , clearButton , changeView;
	private TextView batchButton;
	private LinearLayout hotSearchContainer,searchContainer;
	/**
	 * Replaced as a whole by each code-19 response, then pushed to recyclerAdapter through
	 * setData.
	 */
	private List<GameInfo> gameList = new ArrayList<GameInfo>();
	/**
	 * Handed to searchAdapter when it is built; code-23 responses refill the adapter with clear
	 * and addAll.
	 */
	private List<GameInfo> searchResults = new ArrayList<GameInfo>();
	private InputMethodManager inputMethodManager;
	private BroadcastReceiver downloadReceiver,packageReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_search);	
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		showLoading("数据加载中...");
		// The reply reaches onResponse below with request code 19.
		ApiClient.getInstance().getBatchGames(this, activity);
		initViews();
		registerReceivers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		  // Redraws the result rows each time the screen returns to the front; searchAdapter
		  // always exists here because onCreate builds it first.
		  searchAdapter.notifyDataSetChanged();  
	}
	
	/**
	 * 注册广播监听下载进度和安装对照
	 */
	private void registerReceivers() {
		downloadReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without a progress extra is applied as progress 0.
				searchAdapter.updateSearchItem(intent.getStringExtra("packageName"), intent.getIntExtra("progress", 0));
			}
		};
		IntentFilter filter = new IntentFilter("thread1");
		// Only "thread1" broadcasts sent under the app's broadcast permission reach this receiver.
		registerReceiver(downloadReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);
		
		packageReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any package added, removed or replaced redraws the whole list rather than one
				// row.
				searchAdapter.notifyDataSetChanged();
			}
		};
		
		IntentFilter myfilter = new IntentFilter();
		myfilter.addAction("android.intent.action.PACKAGE_ADDED");
		myfilter.addAction("android.intent.action.PACKAGE_REMOVED");
		myfilter.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		myfilter.addDataScheme("package");
		registerReceiver(packageReceiver, myfilter);		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);	
		unregisterReceiver(packageReceiver);
	}

	private void initViews() {
		searchContainer = (LinearLayout) findViewById(R.id.search_container);
		recyclerView = (RecyclerView) findViewById(R.id.search_recycler);
		resultListView = (ListView) findViewById(R.id.game_search_result);
		resultListView.setOnItemClickListener(this);
		searchAdapter = new SearchGameAdapter(this, searchResults);	
		searchAdapter.setListView(resultListView);
		resultListView.setAdapter(searchAdapter);
		
		
		// Three columns, vertical, with reverseLayout true, so the grid fills from the bottom up.
		GridLayoutManager mgrid=new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL,true);
		recyclerView.setLayoutManager(mgrid);
		RecyclerSpacing spacing = new RecyclerSpacing(40);
		recyclerView.addItemDecoration(spacing);	
		recyclerAdapter = new GameListAdapter(this, gameList);
		recyclerView.setAdapter(recyclerAdapter);
		
		hotSearchContainer = (LinearLayout) findViewById(R.id.hot_search_container);

		backView = (ImageView) findViewById(R.id.iv_back);
		// Every click listener set here routes into onClick below.
		backView.setOnClickListener(this);
		searchView = (ImageView) findViewById(R.id.iv_search);
		searchView.setOnClickListener(this);

		batchButton = (TextView) findViewById(R.id.tv_batch);
		batchButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.et_game_search);
		changeView = (ImageView) findViewById(R.id.iv_change);
		clearButton = (ImageView) findViewById(R.id.delete_input);
		clearButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,  KeyEvent event) {
				// Only the keyboard's search action starts a search; returning false leaves the
				// editor's default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					searchGames();			
				}
				return false;
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text restores the browse state: grid and hot section shown, grey
				// background, results hidden, clear button invisible. Non-empty text only reveals
				// the clear button, and the results stay as they are until a search response
				// arrives.
				if(TextUtils.isEmpty(s.toString())){
					hotSearchContainer.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.VISIBLE);
					searchContainer.setBackgroundColor(Color.parseColor("#e5e5e5"));
					resultListView.setVisibility(View.GONE);
					clearButton.setVisibility(View.INVISIBLE);		
				}else{
					clearButton.setVisibility(View.VISIBLE);
				}
			}
			
			
		});
	}

	/**
	 *  搜索游戏
	 */
	private void searchGames() {
		// The network check comes before reading the keyword; after trimming, input such as "  "
		// becomes empty and only shows a toast.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showToast("无网络连接，请检查");
			return;
		}

		String keyword = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			showToast("请输入游戏名称");
			return;
		}
		showLoading("游戏搜索中...");
		// The reply reaches onResponse with request code 23.
		ApiClient.getInstance().searchGame(this, activity, keyword);
	}

	/**
	 * Type 0 starts an endless one-second full turn around the view's centre, type 1 stops it, and
	 * any other value does nothing.
	 */
	void animateIcon(ImageView view, int animateType) {
		if (animateType == 0) {
			RotateAnimation ran = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			ran.setDuration(1000);
			ran.setRepeatCount(Animation.INFINITE);
			view.startAnimation(ran);
		} else if (animateType == 1) {
			view.clearAnimation();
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
		case R.id.delete_input:
			// Setting empty text fires afterTextChanged, which switches the screen back to the
			// grid.
			searchInput.setText("");
			break;
		case R.id.iv_search:
			searchGames();
			break;
		case R.id.tv_batch:
			// The spin started here is stopped by the code-19 branch of onResponse.
			animateIcon(changeView, 0);
			ApiClient.getInstance().getBatchGames(this, this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameInfo game = searchAdapter.getItem(position);
		Intent intent = new Intent(this, GameDetailActivity.class);
		// Appending "" turns null fields into the text "null" rather than null extras; game_id is
		// passed unconverted.
		intent.putExtra("game_bg", game.getGame_bg() + "");
		intent.putExtra("game_id", game.getGame_id());
		intent.putExtra("game_icon", game.getGame_icon() + "");
		intent.putExtra("game_type", game.getGame_type() + "");
		intent.putExtra("game_download", game.getGame_download() + "");
		intent.putExtra("game_size", game.getGame_size() + "");
		intent.putExtra("game_name", game.getGame_name() + "");
		intent.putExtra("version_code", game.getVersion_code()+"");
		intent.putExtra("package", game.getPackage_name()+ "");
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onResponse(JSONObject response, int requestCode) {
		super.onResponse(response, requestCode);
		switch (requestCode) {
		// Stops the refresh spinner, then replaces the grid data with the parsed list.
		case 19:
			animateIcon(changeView, 1);
			   gameList = new JsonParser().parseList(response, new TypeToken<List<GameInfo>>(){});
			   recyclerAdapter.setData(gameList);
			   LogUtils.d("devuser", gameList.toString());
			break;
		case 23:
			try {
				// Code 1 means success; any other code shows the server's message, and the view
				// does not change.
				if (response.getInt("code") == 1) {
					List<GameInfo> results = new JsonParser().parseList(response, new TypeToken<List<GameInfo>>(){});
					// The screen switches to the result list before the null check, so a null
					// parse still hides the grid.
					recyclerView.setVisibility(View.GONE);
					hotSearchContainer.setVisibility(View.GONE);
					resultListView.setVisibility(View.VISIBLE);
					// -1 is opaque white (0xFFFFFFFF), in contrast to the grey of the browse
					// state.
					searchContainer.setBackgroundColor(-1);
					if (results != null) {
						// Clearing first makes each search replace the earlier results rather than
						// add to them.
						searchAdapter.clear();
						searchAdapter.addAll(results);	
					}
				} else {
					showToast(response.getString("message"));
				}
			} catch (JSONException e) {
				// A missing or malformed field is only logged; control still reaches
				// dismissLoading.
				e.printStackTrace();
			}
			break;
		}
		// Runs after every request code, including codes neither case handles.
		dismissLoading();
	}
}
