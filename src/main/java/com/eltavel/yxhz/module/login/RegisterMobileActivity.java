/*
 * Runs phone-number registration: verify the number, send a code with a countdown, then register
 * with phone, code and password. Each step is a LoginPresenter call whose success comes back to
 * bind() as a BaseResult tagged by type. So the flow is mobileVerify, then sendMsgCode on the
 * verify reply, then registerByMobile once the form validates. The countdown in timeCount starts
 * only after verification succeeds and is stopped on a successful registration or on a fail() with
 * code -1. The protocol checkbox gates the register button.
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
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.ui.UserProtocolActivity;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.TimeCount;
import com.solvonex.ui.TitleBar;

public class RegisterMobileActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivCanSeePwd)
    ImageView ivCanSeePwd;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvUsernameRegister)
    TextView tvUsernameRegister;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Created in initView, before any click can reach it.
     */
    LoginPresenter presenter;
    private boolean canSee = false;

    /**
     * Filled by validate() and reused after registration succeeds, so they hold the trimmed values
     * that were sent.
     */
    private String username;
    private String pwd;
    private String code;
    /**
     * Drives the send-code countdown on tvSendCode; bind() starts it, and both the success path
     * and the failure path stop it.
     */
    private TimeCount timeCount;

    @Override
    protected void initView() {
        presenter = new LoginPresenter(this);
        titleBar.initGreenTheme()
                .setTitle("手机快速注册")
                .setOnBackListener(v -> onBackPressed());
        // btnRegister is enabled exactly while the checkbox is checked; unchecking it disables the
        // button again.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) ->
                btnRegister.setEnabled(isChecked));
        // Built once with 60000, 1000 and the send-code view, then restarted with start() for each
        // new code.
        timeCount = new TimeCount(60000L, 1000L, tvSendCode);
    }


    @Override
    protected int initLayoutID() {
        return R.layout.activity_register_mobile;
    }


    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object object) {
        // Only BaseResult replies are handled, and the switch picks on getType(); types not listed
        // do nothing.
        if (object instanceof BaseResult) {
            int type = ((BaseResult) object).getType();
            switch (type) {
                case 12: {
                    // 发送验证码回调
                    showMsg("验证码发送成功");
                    break;
                }
                case 11: {
                    // 手机注册回调
                    showMsg("注册成功");
                    // Cancelling alone would skip the end-of-countdown callback, so onFinish() is
                    // called by hand to run it.
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                    // Hands the registered phone and password on to the login screen, then closes
                    // this one.
                    JumpUtil.toLoginWithBackHome(this, username, pwd);
                    finish();
                    break;
                }
                case 28: {
                    // 手机号校验通过后开始倒计时并发送验证码
                    String phone = etPhone.getText().toString();
                    // The number is read again when the reply arrives, so an edit made while
                    // verification was pending is the number that receives the code; an empty
                    // field stops here before the countdown starts.
                    if (TextUtils.isEmpty(phone)) {
                        showMsg("请输入手机号");
                        return;
                    }
                    timeCount.start();
                    presenter.sendMsgCode(phone);
                    break;
                }

            }
        }
    }

    @Override
    public void fail(int code, String msg) {
        // Only code -1 stops the countdown; other codes go straight to the base handling.
        if (code == -1) {
            // 手动取消倒计时，执行倒计时回调方法
            if (timeCount != null) {
                timeCount.cancel();
                timeCount.onFinish();
            }
        }
        super.fail(code, msg);
    }

    @OnClick({R.id.tvSendCode, R.id.ivCanSeePwd, R.id.tvProtocol,
            R.id.btnRegister,
            R.id.tvUsernameRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode: {
                //先校验手机号，成功后再发送验证码
                if (CommonUtils.isFirstClick()) {
                    return;
                }

                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                presenter.mobileVerify(phone, 2);
                break;
            }
            case R.id.ivCanSeePwd: {
                //显示/隐藏密码
                showPwd();
                break;
            }
            case R.id.tvProtocol: {
                //用户协议
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            }
            case R.id.btnRegister: {
                if (CommonUtils.isFirstClick()) {
                    return;
                }
                // validate() shows its own message on failure, so nothing more is needed here; the
                // loading dialog is shown only once a request is actually sent.
                if (validate()) {
                    showLoading("注册中...");
                    presenter.registerByMobile(username, pwd, code);
                }
                break;
            }
            case R.id.tvUsernameRegister: {
                // Finishing removes this screen, so pressing back from the user-name form does not
                // return here.
                startActivity(new Intent(this, RegisterUserNameActivity.class));
                finish();
                break;
            }
        }
    }

    //开关密码
    private void showPwd() {
        if (!canSee) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // Setting the selection to the text length, for example 8 for an eight-character
            // password, keeps the cursor at the end after the transformation changes.
            etPwd.setSelection(etPwd.getText().toString().length());
            ivCanSeePwd.setImageResource(R.mipmap.icon_see_enable);
            canSee = true;
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            etPwd.setSelection(etPwd.getText().toString().length());
            ivCanSeePwd.setImageResource(R.mipmap.icon_see_disable);
            canSee = false;
        }
    }

    /**
     * Trims each field, then checks phone, code and password in that order and stops at the first
     * empty one; a phone of "  " becomes "" and shows "请输入手机号码". The fields are assigned even when
     * a check fails.
     */
    private boolean validate() {
        username = etPhone.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            showMsg("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showMsg("请输入密码");
            return false;
        }
        return true;
    }
}
