/*
 * Password reset screen: the user enters a phone number, asks for a verification code, then
 * submits the code and a new password through LoginPresenter. Sending a code takes two round
 * trips. onViewClicked calls checkMobile, and the presenter's reply arrives in bind as type 28;
 * only then does sendCode run and start its 60-second countdown on tvSendCode. bind also reports
 * the code-sent result (type 12), and on a successful reset (type 14) it opens login and closes
 * this screen.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.NetUtils;
import com.eltavel.yxhz.utils.TimeCount;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.ui.TitleBar;

/**
 * 找回密码页面
 */

public class FindPwdActivity extends BaseActivity<BaseResult> {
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
    @BindView(R.id.btnRegister)
    Button btnRegister;

    private boolean canSee = false;
    private TimeCount mTimeCount;
    LoginPresenter presenter;
    private String mobile;
    private String code;
    private String pwd;
    @Override protected void initView() {
        presenter = new LoginPresenter(this);
        titleBar.initGreenTheme().setTitle("忘记密码")
                .setOnBackListener(view -> onBackPressed());
    }

    @Override protected int initLayoutID() {
        return R.layout.activity_find_pwd;
    }

    /**
     * Hides the loading indicator when the presenter reports that a request has finished.
     */
    @Override public void complete() {
        hideLoading();
    }

    /**
     * Result types not listed in this switch are ignored.
     */
    @Override public void bind(BaseResult result) {
        switch (result.getType()) {
            case 28:
                //手机号验证通过，获取验证码
                sendCode(etPhone.getText().toString());
                break;
            case 12:
                // 发送验证码
                showMsg("验证码发送成功");
                break;
            case 14:
                //重置密码成功
                showMsg("重置成功");
                JumpUtil.toLoginWithBackHome(this);
                // finish runs after the jump, so this screen leaves the back stack once login
                // opens.
                finish();
                break;

        }
    }

    @OnClick({
            R.id.tvSendCode,
            R.id.ivCanSeePwd,
            R.id.btnRegister,
            R.id.tvToService
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                //重置密码
                if (CommonUtils.isFirstClick()) {
                    return;
                }
               // validate also stores the trimmed mobile, code and pwd fields that the reset call
               // reads.
               if (validate()) {
                   presenter.mobileResetPwd(mobile, code,pwd);
                }
                break;
            case R.id.ivCanSeePwd:
                canSeeToggle();
                break;
            case R.id.tvToService:
                startActivity(new Intent(FindPwdActivity.this, ServiceActivity.class));
                break;
            case R.id.tvSendCode:
                //发送验证码
                if (CommonUtils.isFirstClick()) {
                    return;
                }
                checkMobile(etPhone.getText().toString());
                break;
        }
    }

    /**
     * Trims the three inputs into fields, then rejects an empty phone or code with a message and
     * returns false.
     */
    private boolean validate() {
        mobile = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMsg("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg("验证码为空，请输入验证码");
            return false;
        }
        return true;
    }
    /**
     * 验证手机号
     */
    private void checkMobile(String phone) {
        // Only emptiness is checked here; the format check happens later in sendCode, after the
        // server reply.
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }
        presenter.mobileVerify(phone,1);
    }

    /**
     * 将输入的密码显示或隐藏
     */
    private void canSeeToggle() {
        // canSee tracks the current state; each call flips it together with the text masking and
        // the eye icon.
        if (!canSee) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Swapping the transformation method can move the cursor, so it is put back after the
            // last character.
            etPwd.setSelection(etPwd.getText().toString().length());
            ivCanSeePwd.setImageResource(R.mipmap.icon_see_enable);
            canSee = true;
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.getText().toString().length());
            ivCanSeePwd.setImageResource(R.mipmap.icon_see_disable);
            canSee = false;
        }
    }

    /**
     * 校验手机号格式，然后发送验证码
     */
    private void sendCode(String mobile) {
        if (mobile.isEmpty()) {
            showMsg("请输入手机号");
            return;
        }
        // Stops before any countdown or request when the device reports no network.
        if (!NetUtils.isNetConnected(this)) {
            showMsg("无网络连接，请检查!!!");
            return;
        }
        // Util.isValidPhoneNum returning 0 accepts the number; 1 and 2 only show different
        // messages, and any other value does nothing.
        switch (Util.isValidPhoneNum(mobile)) {
            case 0:
                //发送验证码
                //计时
                mTimeCount = new TimeCount(60 * 1000, 1000, tvSendCode);
                mTimeCount.start();
                presenter.sendMsgCode(mobile);
                break;
            case 1:
                showMsg("请输入正确的手机号码");
                break;
            case 2:
                showMsg("错误的手机号");
                break;
        }
    }


}
