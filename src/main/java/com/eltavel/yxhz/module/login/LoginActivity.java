/*
 * Runs the login screen: password login from typed or passed-in credentials, plus two third-party
 * flows that start WxLogin or AliLogin for a result. Each path ends in a LoginPresenter call, and
 * the presenter reports back through bind() on success, fail() on error and complete() when a
 * request ends. isLogging guards the two third-party buttons from the moment wxLogin or aliLogin
 * sets it until a cancelled result or fail() clears it. On success bind() publishes the login
 * state, stores the user and the account, then either goes to the main screen or closes.
 */
package com.eltavel.yxhz.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;
import com.solvonex.ui.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivShowPwd)
    ImageView ivShowPwd;

    /**
     * Set from the "toMain" extra; after a successful login it chooses between JumpUtil.toMain and
     * simply closing.
     */
    private boolean back = false;
    private boolean canSee = false;
    /**
     * True from the start of a third-party login until it is cancelled or fails; it does not block
     * the password button.
     */
    private boolean isLogging = false;
    /**
     * username and pwd hold what login() was last asked to use: the intent extras at start, or the
     * field text when btnLogin is tapped. bind() saves these values.
     */
    String username;
    String pwd;
    LoginPresenter presenter;

    /**
     * Request codes that onActivityResult uses to tell the two authorization results apart.
     */
    public static final int REQ_WX_LOGIN = 1001;
    public static final int REQ_ALI_LOGIN = 1002;

    @Override
    protected void initView() {
        titleBar.initGreenTheme()
                .setTitle("登录")
                .setBackDrawable(R.mipmap.btn_close)
                .setOnBackListener(v -> {
                    // RESULT_CANCELED is set before leaving, so a caller waiting on this screen
                    // sees the close button as a cancel.
                    setResult(RESULT_CANCELED);
                    onBackPressed();
                });
        Intent intent = getIntent();
        back = intent.getBooleanExtra("toMain", false);
        username = intent.getStringExtra("account");
        pwd = intent.getStringExtra("pwd");

        // The presenter must exist before login() below, which calls it straight away when both
        // extras are present.
        presenter = new LoginPresenter(this);

        // With both extras non-empty, login starts at once and the form is not filled; otherwise
        // the form is prefilled from the saved account, with element 0 as the account and element
        // 1 as the password.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            login(username, pwd);
        } else {
            String[] localAccount = LocalConfig.getInstance().getAccount();
            etAccount.setText(localAccount[0]);
            etPwd.setText(localAccount[1]);
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.ivWXLogin)
    public void wxLogin() {
        // A second tap while a third-party login is in progress is ignored.
        if (isLogging) {
            return;
        } else {
            isLogging = true;
        }
        startActivityForResult(new Intent(this, WxLogin.class), REQ_WX_LOGIN);
    }

    @OnClick(R.id.ivAliLogin)
    public void aliLogin() {
        if (isLogging) {
            return;
        } else {
            isLogging = true;
        }
        startActivityForResult(new Intent(this, AliLogin.class), REQ_ALI_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK the data intent is read without a null check, so the launched screen must
        // return one. A result code other than OK or CANCELED leaves isLogging set.
        if (resultCode == RESULT_OK) {
            // 微信或支付宝授权回调，用返回的授权信息登录
            if (requestCode == REQ_WX_LOGIN) {
                String code = data.getStringExtra("code");
                presenter.wxLogin(code);
            } else if (requestCode == REQ_ALI_LOGIN) {
                String auth_code = data.getStringExtra("auth_code");
                String user_id = data.getStringExtra("user_id");
                presenter.aliLogin(auth_code, user_id);
            }
        } else if (resultCode == RESULT_CANCELED) {
            isLogging = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void complete() {
        hideLoading();
        super.complete();
    }

    @Override
    public void bind(Object object) {
        // Other object types are ignored. The steps run in order: mark logged in, notify EventBus
        // subscribers, store the user, broadcast the package name plus ".LOGIN", then persist the
        // uid and account before navigating away.
        if (object instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) object;
            showMsg("登录成功");
            setResult(RESULT_OK);
            Constant.isLogin = true;
            EventBus.getDefault().post(new EventType.LoginStatus());
            UserManager.getInstance().setUserInfo(userInfo);
            sendBroadcast(new Intent(getPackageName() + ".LOGIN"));
            LocalConfig.getInstance().saveUID(userInfo.getUserid());
            LocalConfig.getInstance().saveAccount(username, pwd);
            // 判断是否需要跳转至首页
            if (back) {
                JumpUtil.toMain(this);
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void fail(int code, String msg) {
        // Clears the guard so the third-party buttons work again after an error.
        isLogging = false;
        super.fail(code, msg);
    }

    @OnClick({R.id.tvForgetPwd, R.id.btnLogin, R.id.ivShowPwd,
            R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd:
                //跳转到忘记密码界面
                JumpUtil.toFindPwd(this);
                break;
            case R.id.btnLogin:
                //直接登录
                if (CommonUtils.isFirstClick()) {
                    return;
                }
                username = etAccount.getText().toString();
                pwd = etPwd.getText().toString();
                login(username, pwd);
                break;
            case R.id.ivShowPwd:
                //是否显示密码
                showPwd();
                break;
            case R.id.tvRegister:
                //跳转到手机注册界面
                JumpUtil.toMobileRegister(this);
                break;
        }
    }

    /**
     * An empty account is checked before an empty password, so with both empty only "请输入帐号" is
     * shown; the loading dialog appears only once both checks pass, and complete() hides it.
     */
    private void login(String username, String pwd) {
        if (TextUtils.isEmpty(username)) {
            showMsg("请输入帐号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showMsg("请输入密码");
            return;
        }
        showLoading("登录中...");
        presenter.login(username, pwd);
    }

    //控制显示密码
    private void showPwd() {
        // canSee tracks the current mode; each call flips it and swaps the icon to match.
        if (!canSee) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // Setting the selection to the text length, for example 6 for a six-character
            // password, puts the cursor back at the end after the transformation changes.
            etPwd.setSelection(etPwd.getText().toString().length());
            ivShowPwd.setImageResource(R.mipmap.icon_see_enable);
            canSee = true;
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            etPwd.setSelection(etPwd.getText().toString().length());
            ivShowPwd.setImageResource(R.mipmap.icon_see_disable);
            canSee = false;
        }
    }
}
