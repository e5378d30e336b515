/*
 * Shows the signed-in user's gift packages and a list of recommended gifts. onCreate shows a
 * loading dialog and asks ApiClient for the packages of the current UserManager user, with this
 * activity as the callback. onNetResponse parses the reply's data object with Gson into GiftInfo
 * lists, hands them to two GiftAdapter instances and then closes the dialog. Each row's button
 * copies its gift key to the clipboard, and tapping a row in the user's own list opens
 * GiftDetailActivity with that gift's fields as extras. With no network, a tappable panel repeats
 * the same request.
 */
package com.eltavel.yxhz.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.BaseItemAdapter;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPackageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private List<GiftInfo> myPackages = new ArrayList<GiftInfo>();
	private List<GiftInfo> recommendPackages = new ArrayList<GiftInfo>();
	private GiftAdapter myPackageAdapter;
	private GiftAdapter recommendAdapter;
	private ListView myPackageList;
	private ListView recommendList;
	private LinearLayout backLayout;
	private View headerView;

	private void initViews() {
		((TextView) findViewById(R.id.title_other_game_name)).setText("我的礼包");
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		myPackageList = (ListView) findViewById(R.id.listview_my_package);
		myPackageList.setOnItemClickListener(this);
		recommendList = (ListView) findViewById(R.id.listView_recommand_package);
        // The header is inflated without a parent and added before setAdapter, which older Android
        // versions require for header views; it sits above the recommended rows only.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_package, null);
		recommendList.addHeaderView(headerView);
		recommendAdapter = new GiftAdapter(this, recommendPackages);
		recommendList.setAdapter(recommendAdapter);
		myPackageAdapter = new GiftAdapter(this, myPackages);
		myPackageList.setAdapter(myPackageAdapter);
	}

	@Override
	public void onNetResponse(JSONObject jsonObject, int taskId) {
		super.onNetResponse(jsonObject, taskId);
		Log.e("我的礼包接口：：：", jsonObject.toString());
		try {
			// Only a code of 1 counts as success; any other code leaves both lists as they are,
			// but the loading dialog is still dismissed below.
			if (jsonObject.getInt("code") == 1) {
				JSONObject json = jsonObject.getJSONObject("data");
				Gson gson = new Gson();
				// The recommended array is read first and is required: if the data object lacks
				// it, getJSONArray throws, the catch prints the trace, and neither list is
				// updated.
				JSONArray jsonArray2 = json.getJSONArray("recommendpackage");
				// The user's own list is optional; when the key is absent, myPackageAdapter keeps
				// whatever it held before.
				if (json.has("mypackage")) {
					JSONArray jsonArray = json.getJSONArray("mypackage");
					List<GiftInfo> my_package = gson.fromJson(
							jsonArray.toString(),
							new TypeToken<List<GiftInfo>>() {
							}.getType());
					myPackageAdapter.setData(my_package);
				}
				List<GiftInfo> recommend_package = gson.fromJson(
						jsonArray2.toString(),
						new TypeToken<List<GiftInfo>>() {
						}.getType());
				recommendAdapter.setData(recommend_package);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		dismissLoadingDialog();

	}

	@Override
	void onNoNetwork() {
		 // The panel stays visible until a tap finds the network up; that tap hides it and repeats
		 // the onCreate request for the current user, and the reply closes the dialog in
		 // onNetResponse.
		 final LinearLayout container=(LinearLayout)findViewById(R.id.no_network_container);
		 container.setVisibility(View.VISIBLE);
		 container.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 if(NetworkUtils.isNetworkAvailable(context)){
					 container.setVisibility(View.GONE);
					 showLoadingDialog("数据加载中...");
					 ApiClient.getInstance().loadPackages(MyPackageActivity.this, MyPackageActivity.this, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
				 }else{
					 container.setVisibility(View.VISIBLE);
				 }
			 }
		 });

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_other_back:
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_package);
		showLoadingDialog("数据加载中...");
		ApiClient.getInstance().loadPackages(this, this, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername());
		initViews();

	}

	class GiftAdapter extends BaseItemAdapter<GiftInfo> {

		public GiftAdapter(Context context, List<GiftInfo> data) {
			super(context, data, R.layout.item_my_gift);
		}

		@Override
		public void convert(ViewHolder holder, int position, final GiftInfo giftInfo) {
			holder.setImage(R.id.discover_Item_icon, giftInfo.getGame_icon());
			holder.setText(R.id.discover_item_title, giftInfo.getGift_name());
			holder.setText(R.id.tv_data, "KEY:" +giftInfo.getKey());
			holder.setText(R.id.tv_summary, "有效期：" + giftInfo.getTime_interval());
			// copies the gift key to the clipboard
			((Button) holder.getView(R.id.btn_receive_package)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener captures this row's giftInfo, so each button copies the key of
					// its own row rather than that of the last bound item.
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("text", giftInfo.getKey());
					clipboard.setPrimaryClip(clip);
					showToast("复制成功");
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// myPackageList has no header view, so position indexes the adapter directly.
		GiftInfo gift2 = myPackageAdapter.getItem(position);
		Intent intent = new Intent(MyPackageActivity.this,GiftDetailActivity.class);
		// A non-zero release time marks the gift as received; for zero, the isReceive extra is
		// left out entirely.
		if(gift2.getRelease_time()!=0){
			intent.putExtra("isReceive", "1");
		}
		intent.putExtra("game_name", gift2.getGame_name());
		intent.putExtra("icon", gift2.getGame_icon());
		intent.putExtra("type", gift2.getGift_name());
		intent.putExtra("remainder", gift2.getRemainder());
		intent.putExtra("content", gift2.getContent());
		intent.putExtra("rule", gift2.getExchange());
		intent.putExtra("time", gift2.getTime_interval());
		intent.putExtra("id", gift2.getId());
		intent.putExtra("game_size", gift2.getGame_size());
		intent.putExtra("package_name", gift2.getPackage_name());
		startActivity(intent);
	}
}
