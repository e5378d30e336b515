/*
 * Registers an account from a user name and a password, then hands both to the login screen.
 * initView wires the presenter, the title bar and the agreement checkbox. A register click runs
 * validate(), which trims the two fields and stores them in username and pwd; then it shows a
 * loading dialog and asks the presenter to register. The presenter answers through bind(), which
 * acts only on the register result, and through complete(), which closes the dialog. The order
 * matters because bind() forwards the values validate() stored, so a request is only sent after
 * they are set.
 */
package com.eltavel.yxhz.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.net.RequestCode;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.ui.UserProtocolActivity;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.ui.TitleBar;

/**
 * Registration with a user name and password (no SMS code); on success the login screen opens
 * with the new account and goes on to the home screen, as after phone registration.
 */
public class RegisterUserNameActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivCanSeePwd)
    ImageView ivCanSeePwd;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvMobileRegister)
    TextView tvMobileRegister;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    LoginPresenter presenter;
    private boolean canSee = false;

    private String username;
    private String pwd;

    @Override
    protected void initView() {
        // The presenter is given this activity and reports back through bind() and complete().
        presenter = new LoginPresenter(this);
        titleBar.initGreenTheme()
                .setTitle("用户名注册")
                .setOnBackListener(v -> onBackPressed());
        // Ticking or unticking the agreement box is the only thing here that enables or disables
        // the register button; its starting state comes from the layout.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) ->
                btnRegister.setEnabled(isChecked));
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_register_username;
    }

    @Override
    public void complete() {
        // Closes the dialog opened by the register click.
        hideLoading();
    }

    @Override
    public void bind(Object object) {
        // Any other result object, or a result with another request type, is ignored, so the
        // screen stays open.
        if (object instanceof BaseResult
                && ((BaseResult) object).getType() == RequestCode.CODE_USER_REGISTER) {
            showMsg("注册成功");
            // Passes the values validate() stored when the button was clicked, not the fields'
            // current text, so edits made while the request runs are not used.
            JumpUtil.toLoginWithBackHome(this, username, pwd);
            finish();
        }
    }

    @OnClick({R.id.ivCanSeePwd, R.id.tvProtocol, R.id.btnRegister, R.id.tvMobileRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCanSeePwd: {
                showPwd();
                break;
            }
            case R.id.tvProtocol: {
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            }
            case R.id.btnRegister: {
                // When CommonUtils.isFirstClick() answers true the click is dropped before
                // validation, and nothing is sent.
                if (CommonUtils.isFirstClick()) {
                    return;
                }
                if (validate()) {
                    showLoading("注册中...");
                    presenter.registerByUsername(username, pwd);
                }
                break;
            }
            case R.id.tvMobileRegister: {
                JumpUtil.toMobileRegister(this);
                // Closing this screen means back from the phone registration does not return here.
                finish();
                break;
            }
        }
    }

    private void showPwd() {
        // Each tap flips between shown and hidden, starting from hidden.
        canSee = !canSee;
        etPwd.setTransformationMethod(canSee ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method moves the caret, so it is put back at the end of the
        // text.
        etPwd.setSelection(etPwd.getText().toString().length());
        ivCanSeePwd.setImageResource(canSee ? R.mipmap.icon_see_enable : R.mipmap.icon_see_disable);
    }

    private boolean validate() {
        // Both values are trimmed, so a field of only spaces counts as empty, and a password is
        // sent without its outer spaces.
        username = etUsername.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showMsg("请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showMsg("请输入密码");
            return false;
        }
        return true;
    }
}
