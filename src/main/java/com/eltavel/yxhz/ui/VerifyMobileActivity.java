/*
 * Lets the user prove ownership of the bound mobile number before changing it. The number is
 * prefilled from UserManager and locked, a code is requested by SMS, and the code is submitted
 * together with the user's id and name. Replies come through onResponse: tag 12 for the code
 * request and tag 28 for verification. Success on tag 28 opens BindMobileActivity and closes this
 * screen. A 60-second countdown disables the code button between requests.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.module.personal.BindMobileActivity;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机号码界面
 */
public class VerifyMobileActivity extends BaseActivity {
	private LinearLayout backLayout, managerLayout; // 返回,管理
	private TextView titleText;
	private Button codeButton, submitButton;
	private CodeCountDownTimer countDownTimer;
	private EditText phoneEdit, codeEdit;

	private void sendVerifyCode(String mobile) {
		showLoading("验证码发送中...");
		// The reply arrives in onResponse as tag 12, which shows the server message and dismisses
		// the loading dialog.
		ApiClient.getInstance().sendSmsCode(this, this, mobile);
	}

	private void initViews() {
		managerLayout = (LinearLayout) findViewById(R.id.title_other_manager);
		// Hidden and not made clickable here, so its finish branch in onClick is not reached from
		// this screen.
		managerLayout.setVisibility(View.INVISIBLE);
		phoneEdit = (EditText) findViewById(R.id.find_phone);
		phoneEdit.setText(UserManager.getInstance().getUserInfo().getMobile());
		// The field shows the stored number and cannot be edited, so codes always go to the bound
		// number.
		phoneEdit.setEnabled(false);
		codeEdit = (EditText) findViewById(R.id.find_msg_code);
		// Runs 60 seconds and ticks once per second.
		countDownTimer = new CodeCountDownTimer(60000, 1000);
		codeButton = (Button) findViewById(R.id.tv_get_code);
		codeButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_summit);
		submitButton.setText("验证手机");
		submitButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_other_game_name);
		titleText.setText("验证手机");
	}

	@Override
	public void onResponse(JSONObject response, int apiTag) {
		super.onResponse(response, apiTag);
		switch (apiTag) {
		case 28: // 验证手机
			try {
				// The server message is shown whether or not the request succeeded.
				showToast(response.getString("message"));
				if (response.getInt("code") == 1) {
					UserInfo userInfo = UserManager.getInstance().getUserInfo();
					// The cached number is cleared in memory before the bind screen opens.
					userInfo.setMobile("");
					startActivity(new Intent(this, BindMobileActivity.class));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 12: // 发送验证码
			try {
				showToast(response.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// Runs after every reply, including unknown tags and JSON errors, so the dialog opened by
		// sendVerifyCode or by submit is always closed.
		hideLoading();
	}

	@Override
	void onNoNetwork() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_other_back:
			onBackPressed();
			break;
		case R.id.title_other_manager:
			finish();
			break;
		case R.id.tv_get_code:
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(phoneEdit.getText().toString())
						|| phoneEdit.getText().toString().length() != 11) {
					showToast("请填写正确的手机号");
				} else {
					sendVerifyCode(phoneEdit.getText().toString());
					// The countdown starts as soon as the request is sent, without waiting for the
					// reply.
					countDownTimer.start();
				}
			}
			break;
		case R.id.btn_summit:
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(phoneEdit.getText().toString())
						|| TextUtils.isEmpty(codeEdit.getText().toString())) {
					showToast("不能为空");
				} else {
					showLoading("手机验证中...");
					// The reply comes back as tag 28.
					ApiClient.getInstance().verifyMobile(
							this,
							this,
							phoneEdit.getText().toString(),
							codeEdit.getText().toString(),
							UserManager.getInstance().getUserInfo().getId(),
							UserManager.getInstance().getUserInfo()
									.getUsername());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		initViews();
	}

	private class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeButton.setText("重新获取");
			codeButton.setClickable(true);
		}

		/**
		 * Keeps the button unclickable on every tick and shows whole seconds left: 59800 ms
		 * remaining shows "59秒".
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			codeButton.setClickable(false);
			codeButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
