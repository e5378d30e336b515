/*
 * Lets the signed-in user bind a phone number: the user types a number, asks for a verification
 * code, then submits the number together with the code. Both buttons first check the network and
 * run the number through FormatValidator.checkPhone, and a request goes out through ApiClient only
 * when that returns 0. Replies come back to onNetResponse by task id, 12 for the code request and
 * 13 for the bind. A successful bind updates the cached user, broadcasts the new number and closes
 * the screen. A 60-second CodeCountdownTimer, started right after a code request, keeps the code
 * button locked until it finishes.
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
import com.eltavel.yxhz.manager.UserManager;
import com.eltavel.yxhz.util.FormatValidator;
import com.eltavel.yxhz.util.Logger;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class BindMobileActivity extends BaseActivity {

    private LinearLayout managerView;// 管理按钮布局
    private EditText phoneInput;// 手机号码输入框
    private Button codeButton;// 获取验证码Button
    private EditText codeInput;// 验证码输入框
    private Button submitButton;// 提交Button
    /**
     * Created once in initViews and restarted on each accepted code request; its callbacks rewrite
     * codeButton, so start may only be called after initViews has assigned that button.
     */
    private CodeCountdownTimer countdownTimer;// 验证码计时器
    private TextView titleView;
    private LinearLayout backView;// 回退布局


    /**
     * Shows the loading dialog before sending; the dialog is dismissed in onNetResponse when the
     * task 12 reply is handled.
     */
    private void sendCode(String phone) {
        showLoadingDialog("验证码发送中...");
        // 发送验证码请求
        ApiClient.getInstance().requestVerifyCode(this, this, phone);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        managerView = (LinearLayout) findViewById(R.id.title_other_manager);
        managerView.setVisibility(View.VISIBLE);
        managerView.setOnClickListener(this);

        phoneInput = (EditText) findViewById(R.id.find_phone);
        codeInput = (EditText) findViewById(R.id.find_msg_code);
        // Counts 60 000 ms in 1 000 ms steps; onTick divides by 1000 with integer division, so a
        // tick at 59 400 ms shows 59秒.
        countdownTimer = new CodeCountdownTimer(60 * 1000, 1000);
        codeButton = (Button) findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.btn_summit);
        submitButton.setOnClickListener(this);

        backView = (LinearLayout) findViewById(R.id.title_other_back);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_other_game_name);
        titleView.setText("绑定手机");

    }

    @Override
    public void onNetResponse(JSONObject json, int taskid) {
        super.onNetResponse(json, taskid);
        // The parent handler runs first, and whatever the task id the loading dialog is dismissed
        // at the end, even after a JSONException.
        switch (taskid) {
            case 12://发送验证码
                try {
                    showToast(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 13://绑定手机
                try {
                    // The server message is shown for failure and success alike; only code 1
                    // changes local state.
                    showToast(json.getString("message"));
                    int code = json.getInt("code");
                    // On code 1 the cached user's mobile is set from the input box, then a
                    // broadcast with action packageName + ".PHONE" and extra "phone" carries the
                    // same number before the activity closes.
                    if (code == 1) {
                        //修改用户绑定的手机号码
                        UserManager.getInstance()
                                .getUser()
                                .setMobile(phoneInput.getText().toString());
                        //发送手机号码改变的广播
                        Intent intent = new Intent(getPackageName() + ".PHONE");
                        intent.putExtra("phone", phoneInput.getText().toString());
                        sendBroadcast(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        dismissLoadingDialog();
    }

    /**
     * Left empty, so losing the network changes nothing on this screen; each click branch checks
     * availability itself.
     */
    @Override
    void onNoNetwork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Submitting needs the network, a checkPhone result of 0 and a non-empty code; the
            // user's id and username from UserManager go along with the number and code, and the
            // reply is handled as task 13.
            case R.id.btn_summit:
                if (NetworkUtils.isNetworkAvailable(context)) {

                    switch (FormatValidator.checkPhone(phoneInput.getText().toString())) {
                        case 0:
                            if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                                showLoadingDialog("绑定中...");
                                ApiClient
                                        .getInstance()
                                        .bindMobile(
                                                this,
                                                this,
                                                phoneInput.getText().toString(),
                                                codeInput.getText().toString(),
                                                UserManager.getInstance().getUser()
                                                        .getId(),
                                                UserManager.getInstance().getUser()
                                                        .getUsername());
                            } else {
                                showToast("请输入验证码");
                            }
                            break;
                        // Results 1 and 2 only show different toasts; any other result does
                        // nothing.
                        case 1:
                            showToast("请输入正确的手机号码");
                            break;
                        case 2:
                            showToast("错误的手机号");
                            break;
                    }

                } else {
                    Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
                }
                break;

            // The countdown starts as soon as the request is sent, without waiting for the reply,
            // so the button stays locked for 60 seconds even if sending fails.
            case R.id.tv_get_code:
                if (NetworkUtils.isNetworkAvailable(context)) {

                    switch (FormatValidator.checkPhone(phoneInput.getText().toString())) {
                        case 0:
                            sendCode(phoneInput.getText().toString());
                            countdownTimer.start();
                            break;
                        case 1:
                            showToast("请输入正确的手机号码");
                            break;
                        case 2:
                            showToast("错误的手机号");
                            break;
                    }

                    // Calls checkPhone again only to log its result, whichever branch ran above.
                    Logger.log("devlog", "" + FormatValidator.checkPhone(phoneInput.getText().toString()));

                } else {
                    Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
                }
                break;
            // The manager button closes the screen with finish, while the back view goes through
            // onBackPressed.
            case R.id.title_other_manager:
                finish();
                break;
            case R.id.title_other_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 创建Activity
     *
     * @param savedInstanceState 活动的状态信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews looks every view up by id, so the layout has to be set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initViews();
    }


    /**
     * 验证码计时器
     */
    private class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Makes the button usable again and labels it for a retry.
         */
        @Override
        public void onFinish() {
            BindMobileActivity.this.codeButton.setText("重新获取");
            BindMobileActivity.this.codeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick locks the button again and shows the whole seconds left.
            BindMobileActivity.this.codeButton.setClickable(false);
            BindMobileActivity.this.codeButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
