/*
 * Changes the account's phone number in two stages tracked by isBind. In the first stage the
 * stored number is shown masked and locked, and a code is sent to it and checked through
 * mobileValidate. A type 61 result moves to the second stage, which unlocks and empties the field.
 * From then on the number is read from the field on each click and sent to mobileChange, and a
 * type 15 result saves it to the user info and closes the screen.
 */
package com.eltavel.yxhz.module.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.utils.NetUtils;
import com.eltavel.yxhz.utils.TimeCount;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.ui.TitleBar;

/**
 * @category: 换绑手机
 */
public class ChangeMobileActivity extends BaseActivity<BaseResult> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.btnSure)
    Button btnSure;
    private String mobile;
    private TimeCount timeCount;
    private boolean isBind = false;// 原手机号是否已校验通过，进入绑定新手机号阶段

    LoginPresenter presenter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void initView() {
        presenter = new LoginPresenter(this);
        titleBar.initGreenTheme().setTitle("换绑手机").setOnBackListener(view -> onBackPressed());
        mobile = userinfo().getMobile();
        // Keeps the first three characters and everything from index 7 on, so an 11-digit number
        // shows its first three and last four digits around four stars; a stored number shorter
        // than 7 characters makes substring throw.
        String mobileDes = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        etMobile.setText(mobileDes);
        etMobile.setEnabled(false);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(BaseResult baseResult) {
        switch (baseResult.getType()) {
            case 61:// 原手机号校验通过
                isBind = true;
                // Cleared so the new number must come from the field, which onViewClicked reads on
                // every click from now on.
                mobile = null;
                etMobile.setEnabled(true);
                etMobile.setHint("请输入想要绑定的手机号");
                // Stops a running countdown and runs its finish step at once, so a code for the
                // new number can be requested without waiting.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount.onFinish();
                }
                tvSendCode.setText("获取验证码");
                btnSure.setText("绑定");
                etMobile.setText("");
                etMobile.requestFocus();
                etCode.setText("");
                break;
            case 15:// 换绑成功
                // mobile still holds the number read from the field at the bind click, so that is
                // the number saved.
                UserManager.getInstance().getUserInfo().setMobile(mobile);
                showMsg("绑定成功");
                onBackPressed();
                break;
            case 12:// 验证码已发送
                showMsg("验证码发送成功");
                break;
        }
    }

    @Override
    public void fail(int type, String msg) {
        super.fail(type, msg);
        // Only type -1 stops the countdown and unlocks the number field; other failure types get
        // just the base handling.
        if (type == -1) {
            if (timeCount != null) {
                timeCount.cancel();
                timeCount.onFinish();
            }
            etMobile.setEnabled(true);
        }
    }

    @OnClick({R.id.tvSendCode, R.id.btnSure})
    public void onViewClicked(View view) {
        // In the first stage mobile keeps the full stored number, not the masked text shown in the
        // field.
        if (isBind) mobile = etMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvSendCode:
                sendCode(mobile);
                break;
            case R.id.btnSure:
                validatePhone(mobile, etCode.getText().toString());
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
            return;
        }
        if (!NetUtils.isNetConnected(this)) {
            showMsg("无网络连接，请检查!!!");
        } else {
            // The countdown starts before the request, so a type -1 failure can cancel it in fail.
            timeCount = new TimeCount(60000, 1000, tvSendCode);
            timeCount.start();
            presenter.sendMsgCode(phone);
        }
    }

    /**
     * 校验手机号
     */
    private void validatePhone(String phone, String pwd) {
        // isValidPhoneNum signals a valid number with 0; any other value stops here.
        if (Util.isValidPhoneNum(phone) != 0) {
            showMsg("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showMsg("验证码为空，请输入验证码");
            return;
        }
        if (isBind) {// 换绑
            showLoading("正在绑定");
            presenter.mobileChange(phone, pwd);
        } else {// 校验
            presenter.mobileValidate(phone, pwd);
        }
    }
}
