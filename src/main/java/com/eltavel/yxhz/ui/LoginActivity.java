/*
 * Login screen. The login button checks connectivity, then attemptLogin validates the account and
 * password locally and sends the login request. Its reply (id 9) marks the app logged in, saves
 * the parsed user, broadcasts a login action and closes the screen. A focus-loss account check
 * (reply id 10) can show a registration message, which silently blocks attemptLogin while visible.
 * Register and password recovery are opened for a result; a RESULT_OK return shows a loading
 * message, and the handler closes this screen a second later.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.AppState;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.manager.UserManager;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.util.FormatValidator;
import com.eltavel.yxhz.util.JsonParser;
import com.eltavel.yxhz.util.Logger;
import com.eltavel.yxhz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button   loginButton;
    private TextView registerText;
    private TextView forgetPwdText;
    private TextView gameNameText;

    private LinearLayout managerLayout;
    private LinearLayout backLayout;
    private Button       cancelButton;
    private ImageView    deleteAccountBtn;
    private ImageView    deletePasswordBtn;
    private TextView     accountRegisterMsg;
    private ImageView    titleImage;

    // 1: login with length check only, 2: account with username format check
    private int     loginType       = 1;
    /**
     * Set from the Rebate intent extra; when true, onStop finishes the screen with result 111.
     */
    private boolean fromRebate      = false;
    /**
     * Tracks whether the password is shown in plain text; the button held in deletePasswordBtn
     * toggles it.
     */
    private boolean passwordVisible = false;

    /**
     * Every message, whatever its what value, closes the loading dialog and finishes the activity;
     * the delayed message from onActivityResult is the only sender in this class.
     */
    private Handler handler = new Handler (new Handler.Callback () {
        @Override
        public boolean handleMessage(Message msg) {
            dismissLoading ();
            finish ();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_login);
        initViews ();
    }

    /**
     * Left empty, so this screen adds nothing of its own for the no-network case.
     */
    @Override
    void showNoNetwork() {

    }

    /**
     * Fires for any request code, so an OK return from either register (1) or password recovery
     * (234) starts the one-second delayed close; other result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug ("onActivityResult++++++++++++++++++++++" + requestCode + "++" + resultCode);
        if (resultCode == RESULT_OK) {
            showLoading ("正在自动登录...");
            handler.sendEmptyMessageDelayed (11, 1000L);
        }
    }


    /**
     * Reads the Rebate flag first, then binds views. The title's manager area holds a visible
     * Cancel button that acts as back, while the normal back area is hidden.
     */
    private void initViews() {
        Intent intent = getIntent ();
        if (intent != null) {
            fromRebate = intent.getBooleanExtra ("Rebate", false);
        }

        titleImage = (ImageView) findViewById (R.id.login_title_img);
        deletePasswordBtn = (ImageView) findViewById (R.id.delete_password_btn);
        deletePasswordBtn.setOnClickListener (this);
        deleteAccountBtn = (ImageView) findViewById (R.id.delete_account_btn);
        deleteAccountBtn.setOnClickListener (this);
        accountRegisterMsg = (TextView) findViewById (R.id.account_register_msg);

        gameNameText = (TextView) findViewById (R.id.title_other_game_name);
        gameNameText.setText ("用户登录");
        managerLayout = (LinearLayout) findViewById (R.id.title_other_manager);
        managerLayout.setVisibility (View.VISIBLE);
        cancelButton = (Button) findViewById (R.id.btn_ignore);
        cancelButton.setText ("取消");
        cancelButton.setVisibility (View.VISIBLE);
        managerLayout.setOnClickListener (this);


        backLayout = (LinearLayout) findViewById (R.id.title_other_back);
        backLayout.setOnClickListener (this);
        backLayout.setVisibility (View.GONE);

        accountEdit = (EditText) findViewById (R.id.login_ed_account);
        passwordEdit = (EditText) findViewById (R.id.login_ed_password);
        loginButton = (Button) findViewById (R.id.login_login);
        loginButton.setOnClickListener (this);
        registerText = (TextView) findViewById (R.id.onekey_register);
        registerText.setOnClickListener (this);
        forgetPwdText = (TextView) findViewById (R.id.login_forget_pwd);
        forgetPwdText.setOnClickListener (this);

        // When the field loses focus in loginType 2 with text present, the server check runs and
        // its reply (id 10) sets the registration message; every other focus change hides the
        // message.
        accountEdit.setOnFocusChangeListener (new View.OnFocusChangeListener () {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false && loginType == 2 && TextUtils.isEmpty (accountEdit.getText ().toString ()) == false) {
                    ApiClient.getInstance ().checkAccount (LoginActivity.this,
                            context, accountEdit.getText ().toString ());
                } else {
                    accountRegisterMsg.setVisibility (View.INVISIBLE);
                }
            }
        });

        // The account clear icon is shown only while the field has text.
        accountEdit.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty (s.toString ())) {
                    deleteAccountBtn.setVisibility (View.INVISIBLE);
                } else {
                    deleteAccountBtn.setVisibility (View.VISIBLE);
                }
            }
        });

        // The password icon likewise appears only while the password field has text.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deletePasswordBtn.setVisibility(View.INVISIBLE);
                } else {
                    deletePasswordBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty account, account
     * format by type, empty password, password format, then a visible registration message, which
     * returns without a toast. The default type checks only a minimum length of 6, so a
     * 5-character account such as abc12 is rejected.
     */
    private void attemptLogin(int type) {
        final String account = accountEdit.getText ().toString ();
        final String password = passwordEdit.getText ().toString ();

        if (TextUtils.isEmpty (account)) {
            showToast ("请输入帐号");
            return;
        }
        switch (type) {
            case 2:
                if (FormatValidator.isValidUsername (account) == false) {
                    showToast ("用户名由6-16位英文、数字、特殊符号组成，以字母开头");
                    return;
                }
                break;
            default:
                if (account.length () < 6) {
                    showToast ("用户名格式错误，请输入6-16位用户名");
                    return;
                }
        }

        if (TextUtils.isEmpty (password)) {
            showToast ("请输入密码");
            return;
        }
        if (FormatValidator.isValidPassword (password) == false) {
            showToast ("密码格式错误，请输入6-16位密码");
            return;
        }

        if (accountRegisterMsg.getVisibility () == View.VISIBLE) {
            return;
        }
        // The request is sent only under type 1, with a loading dialog that onJsonResult closes.
        switch (type) {
            case 1:
                showLoading ("登录中...");
                ApiClient.getInstance ().login (LoginActivity.this, context, account, password);
                break;
        }
    }

    /**
     * onStop also runs when this screen starts the register or recovery screens, so in rebate mode
     * it finishes as soon as anything covers it.
     */
    @Override
    protected void onStop() {
        super.onStop ();
        if (fromRebate) {
            setResult (111);
            finish ();
        }
    }


    @Override
    public void onJsonResult(JSONObject result, int id) {
        super.onJsonResult (result, id);
        // Id 9 is handled as the login reply and id 10 as the account check. dismissLoading after
        // the switch runs for every id, including after a caught JSONException.
        switch (id) {
            case 9:
                try {
                    if (result.getInt ("code") == 1) {
                        // The flags are set and the user saved before the broadcast, so receivers
                        // of the ".LOGIN" action see the new state. The action is prefixed with
                        // the package name, giving e.g. "com.eltavel.yxhz.LOGIN".
                        AppState.loggedIn = true;
                        AppState.autoLogin = true;

                        JsonParser parser = new JsonParser ();
                        // JsonParser maps the whole reply object onto UserInfo.
                        UserInfo userInfo = (UserInfo) parser.parse (result, UserInfo.class);
                        UserManager.getInstance ().saveUser (userInfo);

                        Intent intent = new Intent ();
                        intent.setAction (getPackageName () + ".LOGIN");
                        sendBroadcast (intent);

                        showToast ("登录成功");
                        finish ();
                    } else {
                        showToast (result.getString ("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
                break;

            case 10:
                try {
                    // code 0 shows the registration message and any other code hides it; while it
                    // is shown, attemptLogin returns silently.
                    if (result.getInt ("code") == 0) {
                        accountRegisterMsg.setVisibility (View.VISIBLE);
                    } else {
                        accountRegisterMsg.setVisibility (View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
                break;
        }

        dismissLoading ();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.delete_account_btn:
                accountEdit.setText ("");
                break;
            case R.id.delete_password_btn:
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text, and the icon flips to match the new state.
                if (passwordVisible==false){
                    passwordEdit.setTransformationMethod (
                            HideReturnsTransformationMethod.getInstance ());
                    passwordEdit.setSelection (passwordEdit.getText ().toString ().length ());
                    deletePasswordBtn.setImageResource (R.mipmap.see);
                    passwordVisible = true;
                }else {
                    passwordEdit.setTransformationMethod (
                            PasswordTransformationMethod.getInstance ());
                    passwordEdit.setSelection (passwordEdit.getText ().toString ().length ());
                    deletePasswordBtn.setImageResource (R.mipmap.see_not);
                    passwordVisible = false;
                }

                break;
            case R.id.title_other_manager:
                onBackPressed ();
                break;
            case R.id.login_forget_pwd:
                startActivityForResult (new Intent (LoginActivity.this, RetrievePasswordActivity.class), 234);
                break;
            case R.id.onekey_register:
                startActivityForResult (new Intent (LoginActivity.this, RegisterActivity.class), 1);
                break;
            case R.id.login_login:
                // Connectivity is checked before validation, so offline taps get only the network
                // toast.
                if (!NetworkUtils.isNetworkAvailable (context)) {
                    Toast.makeText (context, "无网络连接，请检查", Toast.LENGTH_SHORT).show ();
                    return;
                }
                attemptLogin (loginType);
                break;
        }
    }


}
