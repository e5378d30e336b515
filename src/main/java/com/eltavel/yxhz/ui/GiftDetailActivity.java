/*
 * Shows a gift package's details, all read from intent extras, lets a logged-in user claim it, and
 * drives a download, install and launch button for the related game. A successful claim locks the
 * receive button, sends a "<package>.UPDATE" broadcast, sets AppState.giftReceived and shows the
 * key in a dialog. The progress bar's integer status is the shared state. onResume derives it from
 * the installed check and the stored AppBean row, the "thread1" receiver updates it from download
 * progress, and onClick dispatches on it. The statuses are 1 launch, 2 start download, 3 install,
 * 4 in progress and 5 restart download.
 */
package com.eltavel.yxhz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.AppState;
import com.eltavel.yxhz.download.DownloadHelper;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.widget.GiftKeyDialog;
import com.eltavel.yxhz.widget.TextProgressBarNoRadius;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	礼包详情界面
 */
public class GiftDetailActivity extends BaseActivity {
	private TextView titleView,nameView,ruleView,timeView,remainderView,packageTypeView;
	private WebView contentView;
	private ImageView iconView;
	private Button receiveButton;
	private TextProgressBarNoRadius progressBar;
	private LinearLayout backLayout;
	/**
	 * The launching intent is kept for the reads in onClick and onResume.
	 */
	private Intent intent;
	private BroadcastReceiver downloadReceiver;
	/**
	 * Taken from the "package_name" extra; the receiver only acts on broadcasts for this package.
	 */
	private String packageName;
	private AppBean appBean;
	private AppBeanDao appBeanDao;
	/**
	 * Holds the activity for use inside the download callback.
	 */
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_detail);
		initViews();
	}
	
	private void initViews() {
		context=this;
		
		packageName=getIntent().getStringExtra("package_name");
		appBeanDao=new AppBeanDao(this);		
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		intent = getIntent();
		titleView = (TextView) findViewById(R.id.title_other_game_name);
		titleView.setText("礼包详情");
		receiveButton = (Button) findViewById(R.id.btn_receive);
		receiveButton.setOnClickListener(this);
		// Only the exact value "1" counts as claimed; any other value, or none, leaves the button
		// claimable.
		if("1".equals(intent.getStringExtra("isReceive"))){
			 receiveButton.setText("已领取");
			 receiveButton.setClickable(false);
			 receiveButton.setEnabled(false);
			 receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift_receive));
		}else{
			 receiveButton.setText("领取");
			 receiveButton.setClickable(true);
			 receiveButton.setEnabled(true);
			 receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift));
		}
		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText(intent.getStringExtra("game_name"));
		packageTypeView=(TextView) findViewById(R.id.tv_package_type);
		packageTypeView.setText(intent.getStringExtra("type"));
		remainderView = (TextView) findViewById(R.id.tv_remainder);
		// A missing remainder extra is shown as 0.
		remainderView.setText("剩余 ："+intent.getIntExtra("remainder", 0)+"个");
		contentView = (WebView) findViewById(R.id.tv_package_content);
		// The content extra is rendered as UTF-8 HTML with no base URL.
		contentView.loadDataWithBaseURL(null, intent.getStringExtra("content"),
				"text/html", "utf-8", null);
		ruleView = (TextView) findViewById(R.id.tv_package_rule);
		ruleView.setText(intent.getStringExtra("rule"));
		timeView = (TextView) findViewById(R.id.tv_use_time);
		timeView.setText(intent.getStringExtra("time"));
		iconView = (ImageView) findViewById(R.id.iv_icon);
		ImageLoader.getInstance().displayImage(intent.getStringExtra("icon"), iconView);
		progressBar=(TextProgressBarNoRadius) findViewById(R.id.btn_download);
		progressBar.setOnClickListener(this);
		registerReceiver2();
	}
	
	private void registerReceiver2() {
		downloadReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent arg1) {
				// Progress 100 moves the bar to the install status 3; any other value sets the
				// progress and status 4.
				if(packageName.equals(arg1.getStringExtra("packageName"))){
					progressBar.setProgress(arg1.getIntExtra("progress", 0));
					if(arg1.getIntExtra("progress", 0)==100){
						progressBar.setStatus(3);
					} else {
						progressBar.setProgress(arg1.getIntExtra("progress", 0));
						progressBar.setStatus(4);
						
					} 
				}
			}
		};
		IntentFilter filter = new IntentFilter("thread1");
		registerReceiver(downloadReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);
	}

	@Override
	void loadData() {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_other_back:
			onBackPressed();
			break;
		case R.id.btn_receive:
			// An empty username counts as logged out and sends the user to the login screen.
			if(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername())){
				showToast("登录后领取");
				startActivity(new Intent(this, LoginActivity.class));
			}else{
				if(NetworkUtils.isNetworkAvailable(activity)){
					showProgress("礼包领取中...");
					ApiClient.getInstance().receiveGift(new NetResponseListener() {
						
						@Override
						public void onResponse(JSONObject response,
								int requestCode) {
							try {
								if(response.getInt("code")==1){
									// The broadcast action is the app's package name plus
									// ".UPDATE".
									sendBroadcast(new Intent(getPackageName()+".UPDATE"));
									JSONObject object = response.getJSONObject("data");
									receiveButton.setText("已领取");
									AppState.giftReceived=true;
									 receiveButton.setClickable(false);
									 receiveButton.setEnabled(false);
									 receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift_receive));
									// The dialog shows the key string from the response's data
									// object.
									new GiftKeyDialog(activity,object.getString("key"));
								}else{
									showToast(response.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Runs after success, after an error code, and after a caught
							// JSONException.
							dismissProgress();
						}
					}, null, intent.getStringExtra("id"),UserManager.getInstance().getUserInfo().getId(),UserManager.getInstance().getUserInfo().getUsername());
				}else{
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(activity, "无网络，请检查", 0).show();
				}
				
			}	
			break;
		case R.id.btn_download:
			if(NetworkUtils.isNetworkAvailable(activity)){
				// The stored row is read again on each tap, so the install branch uses the current
				// file path.
				appBean = appBeanDao.select("packageName=?", new String[]{intent.getStringExtra("package_name")});
				switch (progressBar.getStatus()) {
				case 2:
					downloadGame(intent.getStringExtra("package_name"), intent.getStringExtra("game_id"), progressBar,intent.getStringExtra("game_name"));
					break;
				case 3:
					Util.installApk(this, appBean.getAbsPath());
					break;
				case 4:
					// Tapping during a download sets the stored row to status 2 and the bar to 5,
					// the status whose next tap calls downloadGame again.
					AppBean bean=appBeanDao.select("packageName=?", new String[]{intent.getStringExtra("package_name")});
					if (bean != null) {
						bean.setStatus(2);
						appBeanDao.Updata(bean, "packageName=?", new String[]{intent.getStringExtra("package_name")});
					}
					progressBar.setStatus(5);
					break;
				case 5:
					downloadGame(intent.getStringExtra("package_name"), intent.getStringExtra("game_id"), progressBar,intent.getStringExtra("game_name"));
					break;
				case 1:
					FileUtils2.launchApp(this, intent.getStringExtra("package_name"));
					break;
				}
			}else{
				Toast.makeText(activity, "无网络，请检查", 0).show();
			}
			break;
		}
	}
	
	/**
	 * 下载游戏
	 */
	private void downloadGame(final String packageName, final String id,
			final TextProgressBarNoRadius progressBar, final String gameName) {
		// Only a tap while the bar accepts clicks sets status 4 and blocks further taps; the
		// response below unblocks it.
		if (progressBar.isCanClick()) {
			progressBar
					.setStatus(4);
			progressBar.setIscanclick(false);
		}
		ApiClient.getInstance().getDownloadUrl(
				new NetResponseListener() {
					@Override
					public void onResponse(JSONObject response, int requestCode) {
						try {
							if (response.getInt("code") == 1) {
								String downloadurl = response.getString("data");
								DownloadHelper.startDownload(
										context, downloadurl,
										packageName, id, -1000,gameName);
							} else {
								String message = response.getString("message");
								if (!TextUtils.isEmpty(message)) {
									showToast(message);
								} else {
									showToast("暂时无法下载");
								}
								// An error code returns the bar to 2 so the download can be tried
								// again.
								progressBar
										.setStatus(2);
							}
							// Clicks are re-enabled after success or an error code, but not when
							// parsing throws.
							progressBar.setIscanclick(true);

						} catch (JSONException e) {
							e.printStackTrace();

						}
					}
				}, null, FileUtils2.getChannel(context),
				id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An installed package takes precedence over any stored download row.
		if (FileUtils2.isAppInstalled(intent.getStringExtra("package_name"), this)) {
			progressBar.setStatus(1);
		} else {
			appBean = appBeanDao.select("packageName=?", new String[]{intent.getStringExtra("package_name")});
			if (appBean != null) {
				// Stored status 3 with the file present shows install. If the file is gone, the
				// row is reset to status 0 with zero sizes and progress, and the bar shows 2.
				if (appBean.getStatus() == 3) {
					if (FileUtils2.fileExists(appBean.getAbsPath())) {
						progressBar.setStatus(appBean.getStatus());// 安装
					} else {
						AppBean bean=appBeanDao.select("packageName=?", new String[]{intent.getStringExtra("package_name")});
						bean.setAbsPath("");
						bean.setStatus(0);
						bean.setProgress(0);
						bean.setSize(0);
						bean.setCurrentsize(0);
						appBeanDao.Updata(bean, "packageName=?", new String[]{intent.getStringExtra("package_name")});
						progressBar
								.setStatus(2);
					}
				} else if (appBean.getStatus() == 2 ||appBean.getStatus() == 5||appBean.getStatus() == 4) {
					progressBar
							.setStatus(4);
					progressBar.setProgress(appBean.getProgress());
					progressBar
							.setStatus(5);
				} else if(appBean.getStatus()==1){
					progressBar
							.setStatus(4);
					progressBar.setProgress(appBean.getProgress());
				}
			} else {
				progressBar.setStatus(2);
				// With no stored row, the button label shows the size from the "game_size" extra.
				progressBar.setText("下载 （"+intent.getStringExtra("game_size")+" )");

			}
		}
	}

}
