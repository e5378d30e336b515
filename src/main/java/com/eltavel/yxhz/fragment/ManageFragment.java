/*
 * Shows the user's avatar and name, entries for the package and download screens, and a list of
 * games whose ids are stored in the local app database. On view creation it wires the views,
 * registers four broadcast receivers and asks the server for details on the stored ids; a reply
 * with request code 27 refills the adapter. The receivers keep the header in step with login and
 * logout, redraw rows on package install, replace or removal, and push download progress into the
 * adapter. The progress receiver also asks for the list again when new ids appear. onDestroy
 * unregisters every receiver.
 */
package com.eltavel.yxhz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.MyGameAdapter;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.download.ImageOptions;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.ui.DownCenterActivityMain;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.ui.MyPackageActivity;
import com.eltavel.yxhz.ui.UserInformationActivity;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.ResponseParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmevia.tools.db.AppBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private TextView loginText;
	private LinearLayout myPackageLayout;
	private ListView gameListView;
	private MyGameAdapter gameAdapter;
	/**
	 * Handed to the adapter at creation; later refills go through the adapter, not through this
	 * field.
	 */
	private ArrayList<GameInfo> gameList = new ArrayList<>();
	private BroadcastReceiver loginReceiver, logoutReceiver, packageReceiver, progressReceiver;
	private ImageView avatarView;
	private UserInfo userInfo;
	private AppBeanDao appDao;
	/**
	 * Ids last sent to the server; the progress receiver compares their count with the database to
	 * detect new downloads.
	 */
	private ArrayList<String> gameIds;
	private LinearLayout downManageLayout;

	private void initViews()
	{
		// Expects the manager to return a user object; an empty name or avatar means nobody is
		// signed in.
		userInfo = UserManager.getInstance().getUserInfo();
		avatarView = (ImageView)rootView.findViewById(R.id.iv_user_icon);
		avatarView.setOnClickListener(this);
		// Without an avatar URL, the layout's default image stays.
		if (!TextUtils.isEmpty(userInfo.getAvatar()))
		{
			ImageLoader.getInstance().displayImage(userInfo.getAvatar(), avatarView, ImageOptions.loginAvatarOptions());
		}
		myPackageLayout = (LinearLayout)rootView.findViewById(R.id.ll_my_package);
		myPackageLayout.setOnClickListener(this);
		downManageLayout = (LinearLayout)rootView.findViewById(R.id.ll_down_manage);
		downManageLayout.setOnClickListener(this);
		gameListView = (ListView)rootView.findViewById(R.id.manage_list_view);
		gameListView.setOnItemClickListener(this);
		loginText = (TextView)rootView.findViewById(R.id.tv_login);
		if (!TextUtils.isEmpty(userInfo.getUsername()))
		{
			loginText.setText(userInfo.getUsername());
		}
		gameAdapter = new MyGameAdapter(getContext(), gameList);
		gameAdapter.setListView(gameListView);
		gameListView.setAdapter(gameAdapter);
		// Receivers are registered only after the adapter exists, because the package and progress
		// receivers use it as soon as they fire.
		registerReceivers();
		loadUserGames();
	}

	private void loadUserGames()
	{
		appDao = new AppBeanDao(getContext());
		gameIds = appDao.selectGameId();

		// With no stored ids, no request is sent and the list stays empty.
		if (gameIds.size() > 0)
		{
			// ids joined by the list's toString, without the surrounding brackets
			ApiService.getInstance().requestMyGame(this, null, gameIds.toString().substring(1, gameIds.toString().length() - 1));
		}
	}

	private void registerReceivers()
	{
		// 登录广播
		loginReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				UserInfo info = UserManager.getInstance().getUserInfo();
				// Reads the user from the manager rather than from the intent, so senders must
				// update UserManager before they broadcast.
				loginText.setText(info.getUsername());
				if (!TextUtils.isEmpty(info.getAvatar()))
				{
					ImageLoader.getInstance().displayImage(info.getAvatar(), avatarView, ImageOptions.loginAvatarOptions());
				}
			}
		};
		// Custom actions are prefixed with the app's package name, and the permission argument
		// limits delivery to senders that hold MyApplication.BROADCAST_PERMISSION.
		IntentFilter filter = new IntentFilter(getActivity().getPackageName() + ".LOGIN");
		getActivity().registerReceiver(loginReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);
		// 登出广播
		logoutReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				loginText.setText("立即登录");
				avatarView.setImageResource(R.mipmap.icon_user_defualt);
			}
		};
		IntentFilter filter1 = new IntentFilter(getActivity().getPackageName() + ".LOGOUT");
		getActivity().registerReceiver(logoutReceiver, filter1, MyApplication.BROADCAST_PERMISSION, null);
		// 安装卸载广播
		packageReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				gameAdapter.notifyDataSetChanged();
			}
		};
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("android.intent.action.PACKAGE_ADDED");
		filter2.addAction("android.intent.action.PACKAGE_REMOVED");
		filter2.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		filter2.addDataScheme("package");
		// Registered without a permission because these broadcasts come from the system.
		getActivity().registerReceiver(packageReceiver, filter2);
		// 进度条广播
		progressReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				// Missing extras give a null package and zero progress.
				gameAdapter.updateProgressByPackage(intent.getStringExtra("packageName"), intent.getIntExtra("progress", 0));

				ArrayList<String> newGameIds = appDao.selectGameId();
				// Only growth triggers a refresh: when a download adds ids to the database, the
				// whole list is fetched again, and removals leave the list as it is.
				if (newGameIds.size()>gameIds.size())
				{
					gameIds = newGameIds;
					ApiService.getInstance().requestMyGame(ManageFragment.this, null, gameIds.toString().substring(1, gameIds.toString().length() - 1));
				}
			}
		};
		IntentFilter filter3 = new IntentFilter("thread1");
		getActivity().registerReceiver(progressReceiver, filter3, MyApplication.BROADCAST_PERMISSION, null);
	}

	@Override
	void showNoNetwork()
	{
		// Shows a tap-to-retry overlay; once the network is back, the main screen is started again
		// and this activity finishes, so its pages reload from scratch.
		final LinearLayout container = (LinearLayout)rootView.findViewById(R.id.no_network_container);
		container.setVisibility(View.VISIBLE);
		container.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (NetworkUtils.isNetworkAvailable(getActivity()))
				{
					container.setVisibility(View.GONE);
					startActivity(new Intent(getActivity(), MainActivity.class));
					getActivity().finish();
				}
				else
				{
					container.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onResponse(JSONObject response, int requestCode)
	{
		super.onResponse(response, requestCode);
		switch (requestCode)
		{
			case 27:
				try
				{
					// Only a code of 1 counts as success; other replies leave the list untouched,
					// and a JSON error is only logged.
					if (response.getInt("code") == 1)
					{
						ResponseParser parser = new ResponseParser();
						List<GameInfo> gameList = parser.parseList(response, new TypeToken<List<GameInfo>>()
						{
						});
						// A null parse result also keeps the current list instead of clearing it.
						if (gameList != null)
						{
							gameAdapter.clear();
							gameAdapter.addAll(gameList);
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// The parent class handles its clicks first; the three views here are then told apart by
		// id.
		super.onClick(v);
		if (myPackageLayout != null && myPackageLayout.getId() == v.getId())
		{
			// A non-empty username is the signed-in test used throughout this class.
			if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername()))
			{
				startActivity(new Intent(getContext(), MyPackageActivity.class));
			}
			else
			{
				showToast("登录后查看");
				startActivity(new Intent(getContext(), LoginActivity.class));
			}
		}
		else if (downManageLayout != null && downManageLayout.getId() == v.getId())
		{
				startActivity(new Intent(getContext(), DownCenterActivityMain.class));
		}
		else if (avatarView != null && avatarView.getId() == v.getId())
		{
			if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername()))
			{
				startActivity(new Intent(getContext(), LoginActivity.class));
			}
			else
			{
				startActivity(new Intent(getContext(), UserInformationActivity.class));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_manage, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Each receiver is registered once in initViews, so each is unregistered once here.
		getActivity().unregisterReceiver(loginReceiver);
		getActivity().unregisterReceiver(logoutReceiver);
		getActivity().unregisterReceiver(packageReceiver);
		getActivity().unregisterReceiver(progressReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row's game data is copied into extras for the detail screen, together with the list
		// position.
		GameInfo game = gameAdapter.getItem(position);
		Intent i = new Intent(getContext(), GameDetailActivity.class);
		i.putExtra("game_bg", game.getGame_bg());
		i.putExtra("game_id", game.getGame_id());
		i.putExtra("game_icon", game.getGame_icon());
		i.putExtra("game_type", game.getGame_type());
		i.putExtra("game_download", game.getGame_download());
		i.putExtra("game_size", game.getGame_size());
		i.putExtra("game_name", game.getGame_name());
		i.putExtra("package", game.getPackage_name());
		i.putExtra("position", position);
		startActivity(i);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Rows are redrawn on return, since installs or downloads may have changed while another
		// screen was in front.
		gameAdapter.notifyDataSetChanged();
	}
}
