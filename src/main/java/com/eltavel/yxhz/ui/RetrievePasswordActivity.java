/*
 * Lets a user reset a forgotten password by phone. A tap on the code button checks the phone
 * number and asks ApiClient to send a verification code. A tap on submit checks phone, new
 * password and code, then calls resetPassword. Both server replies come back through onResponse,
 * which either starts the code countdown or swaps the input form for a result panel. The countdown
 * value and countdownHandler are shared by onResponse, phoneWatcher and the handler itself, so
 * editing the phone cancels a running countdown. The code button only sends while its label reads
 * 获取验证码 or 重新获取, which is how the countdown blocks repeat requests.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.AppState;
import com.eltavel.yxhz.util.FormatValidator;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面
 */
public class RetrievePasswordActivity extends BaseActivity {

    private LinearLayout backLayout;    //返回控件

    private LinearLayout messageLayout;  //消息布局容器
    private TextView messageText;       //消息内容
    private TextView usernameText;      //账号或客服QQ
    private TextView titleText;         //标题栏
    /**
     * Holds the input form; it is hidden once a reset reply with code 1 or 2 arrives, and
     * messageLayout is shown in its place.
     */
    private RelativeLayout functionLayout;

    private EditText phoneEdit;         //手机号码输入框
    private EditText codeEdit;          //验证码输入框
    private EditText newPasswordEdit;   //密码输入框
    private Button getCodeButton;       //获取验证码按钮
    private Button submitButton;        //提交找回密码
    /**
     * Tapping this in onClick toggles whether the new password is shown rather than clearing it;
     * it is visible only while the password field has text.
     */
    private ImageView deletePasswordButton;     //删除密码按钮
    private ImageView deleteAccountButton;      //删除账号按钮

    /**
     * Read and flipped only by the delete_password_btn branch of onClick, and starts false.
     */
    private boolean passwordVisible = false;    //密码是否可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_other_game_name);
        titleText.setText("忘记密码");
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);                                    //返回按钮
        phoneEdit = (EditText) findViewById(R.id.find_phone);
        codeEdit = (EditText) findViewById(R.id.find_msg_code);
        functionLayout = (RelativeLayout) findViewById(R.id.ll_function);
        messageLayout = (LinearLayout) findViewById(R.id.ll_show_msg);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_pwd);
        messageText = (TextView) findViewById(R.id.tv_msg_show);
        usernameText = (TextView) findViewById(R.id.tv_username);
        getCodeButton = (Button) findViewById(R.id.tv_get_code);
        getCodeButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_summit);
        submitButton.setOnClickListener(this);
        // phoneEdit gets two watchers: phoneWatcher resets the countdown, and the anonymous one
        // below shows the clear button only while the field has text.
        phoneEdit.addTextChangedListener(phoneWatcher);
        deletePasswordButton = (ImageView) findViewById(R.id.delete_password_btn);
        deletePasswordButton.setOnClickListener(this);
        deleteAccountButton = (ImageView) findViewById(R.id.delete_account_btn);
        deleteAccountButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space reserved in the layout while
                // the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    deleteAccountButton.setVisibility(View.INVISIBLE);
                } else {
                    deleteAccountButton.setVisibility(View.VISIBLE);
                }
            }
        });

        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deletePasswordButton.setVisibility(View.INVISIBLE);
                } else {
                    deletePasswordButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject entity, int requestId) {
        super.onResponse(entity, requestId);
        // Each branch reads code and message from the reply; a JSONException is printed and the
        // rest of that branch is skipped, but the loading dialog is still dismissed below.
        switch (requestId) {
            //发送验证码
            case 12:
                try {
                    showToast(entity.getString("message"));
                    // Code 1 starts the countdown at 60, and the first tick is posted with no
                    // delay, so the label turns to 59秒 at once. Any other code restores the button
                    // label so the user can ask again.
                    if (entity.getInt("code") == 1) {
                        countdown = 60;
                        countdownHandler.sendEmptyMessageDelayed(AppState.MSG_COUNTDOWN, 0);
                    } else {
                        getCodeButton.setText("获取验证码");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //提交找回密码
            case 15:
                try {
                    int code = entity.getInt("code");
                    if (code == 1) {
                        // Code 1 reads username from the data object and code 2 reads qq; both
                        // hide the form and show the message panel instead.
                        final JSONObject data = entity.getJSONObject("data");
                        functionLayout.setVisibility(View.GONE);
                        messageLayout.setVisibility(View.VISIBLE);
                        messageText.setText("密码修改成功");
                        usernameText.setText("账号" + " ：" + data.getString("username"));
                    } else if (code == 2) {
                        final JSONObject data = entity.getJSONObject("data");
                        functionLayout.setVisibility(View.GONE);
                        messageLayout.setVisibility(View.VISIBLE);
                        messageText.setText("手机未绑定任何账号");
                        usernameText.setText("请联系客服：" + "QQ：" + data.getString("qq"));
                    } else {
                        showToast(entity.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        // Runs for every request id, including ones no case handles, and closes the dialog opened
        // by sendCode or the submit branch.
        dismissLoadingDialog();
    }

    @Override
    void onNoNetwork() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Field text is read up front for every click, even for back and clear taps that ignore
        // it.
        final String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = newPasswordEdit.getText().toString();

        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;

            case R.id.tv_get_code:
                // The label doubles as state: while the countdown shows N秒, neither string matches
                // and the tap is ignored.
                if (getCodeButton.getText().toString().equals("获取验证码") || getCodeButton.getText().toString().equals("重新获取")) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        String content = "";
                        // checkPhone returning 0 means the number is accepted; 1 and 2 lead to
                        // separate error toasts, and any other value does nothing.
                        switch (FormatValidator.checkPhone(phone)) {
                            case 0:
                                String phoneNums = phoneEdit.getText().toString();
                                sendCode(phoneNums);
                                break;
                            case 1:
                                content = "请输入正确的手机号码";
                                showToast(content);
                                break;
                            case 2:
                                content = "错误的手机号";
                                showToast(content);
                                break;
                            default:
                                break;
                        }
                        // Logs the validator result under devtag, calling checkPhone again on the
                        // current text.
                        LogUtils.d("devtag", "" + FormatValidator.checkPhone(phoneEdit.getText().toString()));
                    } else {
                        Toast.makeText(context, "无网络连接，请检查", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_summit:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String content = "";
                    switch (FormatValidator.checkPhone(phone)) {
                        case 0:
                            // Checks run in order: password present, password format, code
                            // present. The first failure shows its toast and returns from onClick,
                            // so no dialog is shown and no request is sent.
                            if (TextUtils.isEmpty(password)) {
                                content = "请输入密码";
                                showToast(content);
                                return;
                            } else if (!FormatValidator.isValidPassword(password)) {
                                content = "密码格式错误，请输入6-16位密码";
                                showToast(content);
                                return;
                            } else if (TextUtils.isEmpty(code)) {
                                content = "请输入验证码";
                                showToast(content);
                                return;
                            }
                            showLoadingDialog("密码修改中...");
                            // The reply reaches onResponse, which dismisses this loading dialog.
                            ApiClient.getInstance().resetPassword(this, this, phone, code, password);
                            break;
                        case 1:
                            content = "请输入正确的手机号码";
                            showToast(content);
                            break;
                        case 2:
                            content = "错误的手机号";
                            showToast(content);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(context, "无网络连接，请检查", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_account_btn:
                // Setting empty text fires both phone watchers, which hide this button and reset
                // the countdown and the code button label.
                phoneEdit.setText("");
                break;
            case R.id.delete_password_btn:
                if (!passwordVisible) {
                    // HideReturnsTransformationMethod shows the plain text; changing the method
                    // can move the cursor, so setSelection puts it back at the end.
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                    deletePasswordButton.setImageResource(R.mipmap.see);
                    passwordVisible = true;
                } else {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                    deletePasswordButton.setImageResource(R.mipmap.see_not);
                    passwordVisible = false;
                }
                break;
        }
    }

    /**
     * The loading dialog is shown before the request so that onResponse has a dialog to dismiss.
     */
    private void sendCode(String phone) {
        String dialogText = "验证码发送中...";
        showLoadingDialog(dialogText);
        ApiClient.getInstance().sendVerifyCode(this, this, phone, 1);
    }


    /**
     * 手机号码输入监听
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        // Set in onTextChanged, which TextWatcher calls before afterTextChanged, so
        // afterTextChanged does not read it as null.
        private CharSequence text;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.text = s;
            this.text = s;
            // Any edit, including the clear button's, cancels a pending tick and resets the label,
            // so a countdown never keeps running for a number that has since changed.
            countdown = 60;
            countdownHandler.removeMessages(AppState.MSG_COUNTDOWN);
            getCodeButton.setText("获取验证码");
        }

        public void afterTextChanged(Editable s) {
            // Only an 11-character entry enables the button; shorter or longer entries leave its
            // enabled state as it was.
            if (text.length() == 11) {
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }
    };
    /**
     * Seconds left before another code may be requested; countdownHandler decrements it, and
     * onResponse and phoneWatcher reset it to 60.
     */
    private int countdown = 60;
    /**
     * Created during field initialization on the thread that builds the activity, so ticks run on
     * that thread's looper and may update views.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == AppState.MSG_COUNTDOWN) {
                countdown--;
                // Trace from 60: each tick decrements first, so labels run from 59秒 down to 1秒 one
                // second apart, and the tick that reaches 0 shows 重新获取 and posts no further
                // message.
                if (countdown == 0) {
                    getCodeButton.setText("重新获取");
                } else {
                    getCodeButton.setText(countdown + "秒");
                    countdownHandler.sendEmptyMessageDelayed(AppState.MSG_COUNTDOWN, 1000);
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing here.
            return false;
        }
    });
}
