/*
 * Mobile-number binding screen driven by a LoginPresenter whose results arrive in
 * bind(BaseResult), chosen by result type. Tapping send-code locks the mobile field and asks the
 * presenter to check the number. A type 28 reply then runs sendCode, which starts a 60-second
 * countdown on the send-code view and requests an SMS code; type 12 confirms the code was sent.
 * The confirm button validates the stored number and typed code before calling mobileBind. A type
 * 13 reply updates the cached user, returns the number with result code 4 and closes the screen.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Intent;
import android.text.TextUtils;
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

public class BindMobileActivity extends BaseActivity<BaseResult> {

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
    /**
     * Created anew on each accepted sendCode; it counts down 60000 ms in 1000 ms ticks on
     * tvSendCode.
     */
    private TimeCount mTimeCount;
    /**
     * Captured and trimmed when send-code is tapped; the later steps use this value rather than
     * re-reading the field.
     */
    private String mobile;
    /**
     * Filled by validate just before the bind request.
     */
    private String code;

    LoginPresenter presenter;

    @Override
    protected void initView() {
        presenter=new LoginPresenter(this);
        titleBar.initGreenTheme().setTitle("绑定手机").setOnBackListener(view -> onBackPressed());
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(BaseResult data) {
        switch (data.getType()) {
            // mobile number checked: send the verification code
            case 28:
                sendCode();
                break;
            // verification code sent
            case 12:
                showMsg("验证码发送成功");
                break;
            // mobile number bound
            case 13:
                showMsg(data.getMsg());
                Intent intent=new Intent();
                intent.putExtra("iphone",mobile);
                UserManager.getInstance().getUserInfo().setMobile(mobile);
                setResult(4,intent);
                finish();
                break;
        }
    }

    @OnClick(R.id.tvSendCode)
    public void checkMobile(){
        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMsg("请输入正确的手机号码");
        } else {
            // The field stays locked while the number is checked. It is unlocked again on an error
            // of type -1, or when sendCode finds no network or rejects the number.
            etMobile.setEnabled(false);
            presenter.mobileVerify(mobile, 2);
        }
    }

    @Override
    public void fail(int errorType, String errorMsg) {
        super.fail(errorType, errorMsg);
        // Only error type -1 unlocks the mobile field; other failures leave it disabled.
        if (errorType == -1) {
            etMobile.setEnabled(true);
        }
    }

    @OnClick(R.id.btnSure)
    public void bind(){
        if (validate()) {
            showLoading("绑定中...");
            presenter.mobileBind(mobile,code);
        }
    }


    private boolean validate() {
        code = etCode.getText().toString();
        // isValidPhoneNum returns 0 for a usable number; any other code rejects it here.
        if (Util.isValidPhoneNum(mobile) != 0) {
            showMsg("请输入正确的手机号码");
            return false;
        }

        // 验证验证码
        if (TextUtils.isEmpty(code)) {
            showMsg("验证码为空，请输入验证码");
            return false;
        }

        return true;
    }

    private void sendCode() {
        if (mobile.isEmpty()) {
            showMsg("请输入手机号");
            return;
        }
        if (!NetUtils.isNetConnected(this)) {
            showMsg("无网络连接，请检查!!!");
            etMobile.setEnabled(true);
            return;
        }
        // Codes 1 and 2 show different messages and unlock the field; a code other than 0, 1 or 2
        // matches no case, so nothing happens and the field stays locked.
        switch (Util.isValidPhoneNum(mobile)) {
            case 0:
                // The countdown starts before the SMS request, so the send-code view is already
                // counting when the reply arrives.
                mTimeCount = new TimeCount(60000, 1000, tvSendCode);
                mTimeCount.start();

                presenter.sendMsgCode(mobile);
                break;
            case 1:
                showMsg("请输入正确的手机号码");
                etMobile.setEnabled(true);
                return;
            case 2:
                showMsg("错误的手机号");
                etMobile.setEnabled(true);
                return;
        }
    }
}
