/*
 * Hosts a single content area that holds either a WebFragment or, when the device is offline, a
 * NoNetworkFragment, each added by replacing the previous one. Activity results and back-key
 * presses are forwarded to the web fragment when one exists. On destroy the activity removes
 * itself from AppManager.
 */
package com.eltavel.yxhz.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.fragment.NoNetworkFragment;
import com.eltavel.yxhz.fragment.WebFragment;
import com.eltavel.yxhz.util.AppManager;
import com.eltavel.yxhz.util.NetworkUtils;

@SuppressLint("NewApi") public class WebActivity extends BaseActivity {
	FragmentManager fragmentManager ;

	WebFragment webFragment;
	NoNetworkFragment noNetworkFragment;	
	// 显示webView的页面
	public void showWebFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 判断网络是否处于可用状态
		if (NetworkUtils.isNetworkAvailable(this)) {
			// A new fragment is created on each call, and webFragment then points to the one
			// currently shown.
			webFragment = new WebFragment();
			transaction.replace(R.id.content,
					webFragment);
			transaction.commit();
		} else {
			showNoNetworkFragment();
		}
	}

	// 显示无网络的页面
	public void showNoNetworkFragment() {
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// A toast is shown each time the offline page is swapped in.
		Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		noNetworkFragment = new NoNetworkFragment();
		transaction.replace(R.id.content,
				noNetworkFragment);
		transaction.commit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the fragment so that requests it started can be handled.
		webFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		fragmentManager =getSupportFragmentManager();
		showWebFragment();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}
	@Override
	void onNoNetwork() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment is asked to go back, and then the key is still passed to the base handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&webFragment!= null) {
			webFragment.goBack();
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
