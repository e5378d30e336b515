/*
 * Common base for the app's screens. onCreate passes each screen to AppManager.addActivity and
 * points the context, activity and baseContext fields at it, and onResume calls onNoNetwork
 * whenever the screen comes to the front while offline. Network replies reach onResponse and are
 * forwarded to onNetResponse, and onError closes both loading dialogs. It keeps at most one
 * full-screen animated dialog and one small text dialog, each show call first closing the previous
 * one, and several alias methods map older names onto them.
 */
package com.eltavel.yxhz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.util.AppManager;
import com.eltavel.yxhz.util.NetworkUtils;

import org.json.JSONObject;

/**
 * Activity基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,NetResponseListener {

	/**
	 * The full-screen dialog and its running animation; both are set to null when the dialog is
	 * dismissed.
	 */
	private Dialog loadingDialog;
	private Dialog smallLoadingDialog;
	private AnimationDrawable loadingAnimation;

	/**
	 * Set in onCreate, so it is null until a subclass's call to super.onCreate has run.
	 */
	Context context;
	/** The screen itself, as the old screens name it. */
	Activity activity;
	Context baseContext;
	
	/**
	 * Empty default so subclasses handle only the clicks they register.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 无网络 子类需覆盖
	 */
	void onNoNetwork() {
	}

	/**
	 * 加载数据 (screens that load on their own leave it empty)
	 */
	void loadData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		context = this;
		activity = this;
		baseContext = this;
	}

	@Override
	public void onResponse(JSONObject object, int flag) {
		// Subclasses that override onResponse call super to keep this forwarding.
		onNetResponse(object, flag);
	}

	/**
	 * 网络回调 (the name the old screens override)
	 */
	public void onNetResponse(JSONObject object, int flag) {
	}

	@Override
	public void onError(VolleyError error, int flag) {
		// Both dialogs close on any error, so a failed request does not leave one on screen.
		dismissLoadingDialog();
		dismissSmallLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so onNoNetwork can run several times in one screen's life.
		if(!NetworkUtils.isNetworkAvailable(context)){
			onNoNetwork();
		}
	}

	/**
	 * 显示toast
	 */
	void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示动画加载对话框
	 */
	void showLoadingDialog(String text) {
		// Closing any earlier dialog first keeps a single instance and stops its animation.
		dismissLoadingDialog();
		loadingDialog = new Dialog(context, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.dialog_loading);
		
		TextView content = (TextView) loadingDialog.findViewById(R.id.content);
		// The message view is made visible only for non-empty text.
		if (!TextUtils.isEmpty(text)) {
			content.setText(text);
			content.setVisibility(View.VISIBLE);
		}

		ImageView loadingImg = (ImageView) loadingDialog.findViewById(R.id.loading_img);
		// The image in dialog_loading has to hold an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImg.getDrawable();
		loadingAnimation.start();

		loadingDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor back cancels it; the key listener below handles back
        // instead.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setWindowAnimations(R.style.Dialog_Anim_Style);
		loadingDialog.show();
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @SuppressWarnings("deprecation")
			@Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            	// Back closes the dialog and finishes the whole screen, not just the dialog;
            	// returning false lets the event carry on.
            	if (keyCode == KeyEvent.KEYCODE_BACK) {
            		dialog.dismiss();
            		finish();
                }
                return false;
            }
        });
		
		Window window = loadingDialog.getWindow();
		// Removing the decor padding and setting match-parent size after show makes the dialog
		// cover the whole window.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	/**
	 * 显示小动画加载对话框
	 */
	protected void showSmallLoadingDialog(String text) {
		dismissSmallLoadingDialog();
		smallLoadingDialog = new Dialog(context, R.style.MySmallDialog);
		smallLoadingDialog.setContentView(R.layout.dialog_small_loading);
		
		TextView content = (TextView) smallLoadingDialog.findViewById(R.id.content);
		content.setText(text);

		// Unlike the large dialog, this one stays cancelable by back; only outside touches are
		// ignored.
		smallLoadingDialog.setCanceledOnTouchOutside(false);
		smallLoadingDialog.show();
	}

	/**
	 * 关闭加载对话框
	 */
	void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if(loadingAnimation != null){
				loadingAnimation.stop();
				loadingAnimation = null;
			}
			
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 关闭加载对话框
	 */
	protected void dismissSmallLoadingDialog() {
		if (smallLoadingDialog != null && smallLoadingDialog.isShowing()) {
			smallLoadingDialog.dismiss();
			smallLoadingDialog = null;
		}
	}

	/**
	 * 显示加载对话框 (the name the old screens call)
	 */
	protected void showLoading(String text) {
		showLoadingDialog(text);
	}

	/**
	 * 关闭加载对话框 (the names the old screens call)
	 */
	protected void hideLoading() {
		dismissLoadingDialog();
	}

	protected void dismissLoading() {
		dismissLoadingDialog();
	}

	/**
	 * 显示小加载对话框
	 */
	protected void showProgress(String text) {
		showSmallLoadingDialog(text);
	}

	protected void dismissProgress() {
		dismissSmallLoadingDialog();
	}

	void finishWithAnimation(){
		finish();
		// Called right after finish so the push-left animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
