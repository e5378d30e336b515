/*
 * Registers an account either by phone number plus SMS code (type 1) or by username (type 2),
 * switching one form between the two modes. UpdateModeView applies the current type to the account
 * hint, length limit, input type, visible rows and labels. onClick validates the form and requests
 * either a verification code or registration. A successful code reply starts a countdown driven by
 * the handler and the second field, and any edit to the account field resets it. A successful
 * register reply stores the parsed user, broadcasts a login action, sets RESULT_OK and finishes.
 */
package com.eltavel.yxhz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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

import com.eltavel.yxhz.AppState;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.util.FormatValidator;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.ResultParser;
import com.eltavel.yxhz.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 注册UI
 */

public class RegisterActivity extends BaseActivity {
    private TextView titleView;
    private TextView yhmTV;
    private TextView yhxyTV;
    private LinearLayout title_other_back;
    private Button btnGetCode;
    private EditText et_account;
    private EditText et_code;
    private EditText et_password;
    private int type=1;// 1：手机注册，2：用户名注册
    private RelativeLayout rl_show_account_layout;
    private LinearLayout line2_show_phone_layout;
    private Button btnRegist;
    private ImageView delete_password_btn,delete_account_btn;

    /**
     * The loading dialog shown here is closed by the dismissLoading call at the end of onResponse.
     */
    private void sendVerifyCode(String phone){
        showLoading("验证码发送中...");
        ApiClient.getInstance().sendVerifyCode(this, this, phone, 2);
    }
    /**
     * Attached to the account field. Every edit cancels a pending countdown tick, resets second to
     * 60 and restores the button label, so a changed number can request a new code at once.
     */
    TextWatcher textWatcher= new TextWatcher() {
        CharSequence lastText;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Kept so afterTextChanged can read the length of the current text.
            lastText = s;
            second=60;
            handler.removeMessages(AppState.MSG_COUNTDOWN);
            btnGetCode.setText("获取验证码");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the code button once exactly 11 characters are entered; nothing in this
            // watcher disables it again.
            if (lastText.length()==11){
                btnGetCode.setEnabled(true);
            }

        }
    };

    private void initView() {
        rl_show_account_layout= (RelativeLayout) findViewById(R.id.showMessage);
        line2_show_phone_layout= (LinearLayout) findViewById(R.id.line2);
        yhmTV = (TextView) findViewById(R.id.yhmTV);
        yhmTV.setOnClickListener(this);
        yhxyTV = (TextView) findViewById(R.id.yhxyTV);
        yhxyTV.setOnClickListener(this);

        title_other_back = (LinearLayout) findViewById(R.id.title_other_back);
        titleView = (TextView) findViewById(R.id.title_other_game_name);
        titleView.setText("手机注册");
        title_other_back.setOnClickListener(this);
        btnGetCode = (Button) findViewById(R.id.tv_get_code);
        btnGetCode.setOnClickListener(this);
        et_account = (EditText) findViewById(R.id.login_ed_account);
        et_code = (EditText) findViewById(R.id.login_ed_yzm);
        et_password = (EditText) findViewById(R.id.login_ed_password);
        et_account.addTextChangedListener(textWatcher);
        btnRegist = (Button) findViewById(R.id.registBT);
        btnRegist.setOnClickListener(this);
        delete_password_btn = (ImageView) findViewById(R.id.delete_password_btn);
        delete_password_btn.setOnClickListener(this);
        delete_account_btn = (ImageView) findViewById(R.id.delete_account_btn);
        delete_account_btn.setOnClickListener(this);
        // Only toggles the clear icon: invisible when the account is empty, visible otherwise.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    delete_account_btn.setVisibility(View.INVISIBLE);
                }else{
                    delete_account_btn.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same visibility rule for the password icon, which toggles password display in onClick
        // rather than clearing the field.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    delete_password_btn.setVisibility(View.INVISIBLE);
                }else{
                    delete_password_btn.setVisibility(View.VISIBLE);
                }
            }
        });
        UpdateModeView();
    }


    /**
     * Called once from initView and again after every mode switch, so each mode must set every
     * view it depends on.
     */
    private void UpdateModeView() {
        LogUtils.d("regdebugteset","yhmtv"+type);
        if (type == 1) {
            et_account.setHint("请输入手机号");
            // Phone mode caps input at 11 characters, which matches the length that enables the
            // code button.
            et_account.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(11)});//限定输入长度
            et_account.setInputType(InputType.TYPE_CLASS_PHONE);
            rl_show_account_layout.setVisibility(View.GONE);
            line2_show_phone_layout.setVisibility(View.VISIBLE);
            yhmTV.setText("用户名注册");
            titleView.setText("手机注册");
            btnGetCode.setText("获取验证码");
            et_account.addTextChangedListener(textWatcher);
        } else if(type==2){
            et_account.setHint("请输入用户账号");
            // Username mode caps input at 16 characters, which is the upper bound named in the
            // username error toast.
            et_account.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(16)});//限定输入长度
            et_account.setInputType(InputType.TYPE_CLASS_TEXT);
            rl_show_account_layout.setVisibility(View.VISIBLE);
            line2_show_phone_layout.setVisibility(View.GONE);
            yhmTV.setText("手机注册");
            titleView.setText("用户名注册");
        }
    }

    @Override
    public void onResponse(JSONObject jo, int type) {
        super.onResponse(jo, type);
        switch (type){
            case 12: // 获取验证码
                try {
                    showToast(jo.getString("message"));
                    if(jo.getInt("code")==1){
                        // Ticks start immediately. The handler decrements before drawing, so the
                        // first label is "59秒" and the last shown count is "1秒". After that,
                        // "重新获取" appears about 60 seconds after the reply.
                        second=60;
                        handler.sendEmptyMessageDelayed(AppState.MSG_COUNTDOWN,0);
                    }else{
                        // Restoring the label matters because the code button reacts only to its
                        // two idle labels.
                        btnGetCode.setText("获取验证码");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 11: // 注册
                try {
                    LogUtils.d("regdebugtest",jo.toString());
                    showToast(jo.getString("message"));
                    if(jo.getInt("code")==1){
                        // The whole reply object is handed to ResultParser to build the UserInfo.
                        UserInfo userinfo=(UserInfo)ResultParser.getInstant().parseObject(jo,UserInfo.class);
                        UserManager.getInstance().setUserInfo(userinfo);
                        Intent a = new Intent();
                        // The action is the package name followed by ".LOGIN", so receivers
                        // registered for that action learn that a user is now logged in.
                        a.setAction(getPackageName() + ".LOGIN");
                        sendBroadcast(a);
                        setResult(Activity.RESULT_OK,new Intent());
                        finish();

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

        }
        // Runs for every reply type, including failures and caught JSON errors, so the loading
        // dialog never stays open after a reply.
        dismissLoading();
    }

    @Override
    void onNoNetwork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, even for buttons that do not use them.
        String account=et_account.getText().toString();
        String code=et_code.getText().toString();
        String password=et_password.getText().toString();
        switch (v.getId()){
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                // While counting down the label is "N秒", which matches neither idle label, so taps
                // are ignored until the countdown ends or an edit resets it.
                if (btnGetCode.getText().toString().equals("获取验证码")||btnGetCode.getText().toString().equals("重新获取")){
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Toast.makeText(context, "无网络连接，请检查", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 0 sends the code; 1 and 2 show different errors; any other value does
                    // nothing.
                    switch (FormatValidator.checkPhone(account)) {
                        case 0:
                            sendVerifyCode(et_account.getText().toString());
                            break;
                        case 1:
                            showToast("请输入正确的手机号码");
                            break;
                        case 2:
                            showToast("错误的手机号");
                            break;
                    }
                    LogUtils.d("regdebug",FormatValidator.checkPhone(et_account.getText().toString())+"");
                   break;
                }
                break;
            case R.id.delete_account_btn:
                et_account.setText("");
                break;
            case R.id.delete_password_btn:
                // This icon toggles plain-text display instead of clearing. The cursor is moved to
                // the end because changing the transformation method would otherwise leave it
                // elsewhere.
                if(!passwordVisible){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    delete_password_btn.setImageResource(R.mipmap.see);
                    passwordVisible=true;
                }else{
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    delete_password_btn.setImageResource(R.mipmap.see_not);
                    passwordVisible=false;
                }
                break;
            case R.id.registBT:
                // Checks run in order: account, mode-specific rules, empty password, password
                // format. The first failure returns with a toast.
                if (TextUtils.isEmpty(account)){
                    showToast("请输入帐号");
                    return;
                }
                // Phone mode needs a number that passes checkPhone and a non-empty code; the code
                // itself is only checked by the server.
                if (type==1){
                    if (FormatValidator.checkPhone(account)==1){
                        showToast("请输入正确的手机号码");
                        return;
                    }
                    if (FormatValidator.checkPhone(account)==2){
                        showToast("错误的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)){
                        showToast("验证码为空，请输入验证码");
                        return;
                    }
                }else if (type==2){
                    // Username mode validates only the name; no SMS code is required.
                    if (!FormatValidator.isValidUsername(account)){
                        showToast("用户名由6-16位英文、数字、特殊符号组成，以字母开头");
                        return;
                    }
                } else if (account.length()<6){
                    showToast("用户名格式错误，请输入6-16位用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToast("请输入密码");
                    return;
                }
                if (!FormatValidator.isValidPassword(password)){
                    showToast("密码格式错误，请输入6-16位密码");
                    return;
                }
                // Loading is shown only after every local check passes; onResponse dismisses it.
                showLoading("注册中...");

                // The endpoint depends on the mode: phone mode uses the phoneReg path, and
                // username mode keeps the register path.
                String api="https://www.gamebox.example/api.php/User/register";
                if(type==1){
                    api="https://www.gamebox.example/api.php/User/phoneReg";
                }else if(type==2){
                    api="https://www.gamebox.example/api.php/User/register";
                }

                // The code is sent even in username mode, where its row is hidden.
                ApiClient.getInstance().register(api, type, this, this.context, account, password,code);
                break;

            case R.id.yhmTV:
                // Switching modes clears the account and password and blanks the code button
                // label.
                et_account.setText("");
                et_password.setText("");
                btnGetCode.setText("");
                LogUtils.d("regdebugteset","yhmtv");
                // The link text names the mode to switch to, so it decides the new type;
                // UpdateModeView then relabels the link.
                if (yhmTV.getText().toString().equals("用户名注册")){
                    type = 2;
                }else{
                    type = 1;
                }
                UpdateModeView();
                break;

            case R.id.yhxyTV:
                Intent mintent = new Intent(this, UserProtocolActivity.class);
                startActivity(mintent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    // 验证码倒计时，每秒刷新一次按钮文字
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only countdown messages are handled; returning false also passes every message on to
            // the Handler's own handleMessage.
            if (msg.what==AppState.MSG_COUNTDOWN){
                second--;
                // Reaching 0 stops re-posting, which ends the loop; each other tick schedules the
                // next one 1000 ms later.
                if (second==0){
                    btnGetCode.setText("重新获取");
                }else{
                    btnGetCode.setText(second + "秒");
                    handler.sendEmptyMessageDelayed(AppState.MSG_COUNTDOWN, 1000);
                }
            }
            return false;
        }
    });
    /**
     * Whether the password field currently shows plain text; flipped by the password icon.
     */
    private boolean passwordVisible=false;
    /**
     * Seconds left in the countdown, shared by the text watcher, onResponse and the handler.
     */
    private int second=60;
}
