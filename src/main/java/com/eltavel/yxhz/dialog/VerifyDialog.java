/*
 * Shows a full-width, non-cancelable dialog that collects an SMS verification code and submits it.
 * The send button starts a 60-second countdown and asks LoginPresenter to text a code to the
 * logged-in user's mobile. The confirm button is enabled only while the checkbox is checked; it
 * checks that the code is not blank and passes it to DealPresenter.sellVerify. Both presenters
 * report back through this dialog's BindDataView methods. bind notifies the optional success
 * listener and dismisses on success, except for results of type 12, and shows the server message
 * otherwise.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.utils.TimeCount;
import com.eltavel.yxhz.utils.UserManager;

import java.util.List;

/**
 * Description : 验证 码
 */
public class VerifyDialog extends BaseDialog implements View.OnClickListener, BindDataView<BaseResult> {

    CheckBox cbRead;
    Button btnClose, btnSendCode, btnSure;
    EditText etCode;
    LoginPresenter presenter;
    DealPresenter dealPresenter;
    TimeCount timeCount;
    /**
     * Trimmed input saved by validate() and read by onClick when submitting; it holds the last
     * validated value.
     */
    String code;
    /**
     * Optional; when null, a successful verification just dismisses the dialog.
     */
    OnVerifySuccessListener successListener;

    public VerifyDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_verify;
    }

    @Override
    protected void init(View v) {
        cbRead = (CheckBox) v.findViewById(R.id.cbRead);
        etCode = (EditText) v.findViewById(R.id.etCode);
        btnSendCode = (Button) v.findViewById(R.id.btnGetCode);
        btnClose = (Button) v.findViewById(R.id.btnClose);
        btnSure = (Button) v.findViewById(R.id.btnSure);
        // btnSure follows the checkbox; until the first toggle, its enabled state comes from the
        // layout.
        cbRead.setOnCheckedChangeListener((buttonView, isChecked) -> btnSure.setEnabled(isChecked));

        btnSendCode.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        // Both presenters receive this dialog as their view, so results of the send-code and
        // verify calls both arrive in bind or fail.
        presenter = new LoginPresenter(this);
        dealPresenter = new DealPresenter(this);
    }


    @Override
    protected void resetWindow(Window window) {
        // ADJUST_PAN shifts the window up when the keyboard opens, so the code field stays
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click that is neither send nor confirm (in practice btnClose) dismisses the dialog.
        if (id == btnSendCode.getId()) {
            sendCode();
        } else if (id == btnSure.getId()) {
            if (validate()) {
                dealPresenter.sellVerify(code);
            }
        } else {
            dismiss();
        }
    }

    private boolean validate() {
        // Whitespace-only input trims to empty and is rejected, so sellVerify never receives a
        // blank code.
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 发送短信获取验证码
     */
    private void sendCode() {
        // A new TimeCount is created on every tap: 60 * 1000 ms in total, ticking every 1000 ms,
        // for 60 ticks, bound to btnSendCode.
        timeCount = new TimeCount(60 * 1000, 1000, btnSendCode);
        timeCount.start();
        //获取验证码
        presenter.sendMsgCode(UserManager.getInstance().getUserInfo().getMobile());
    }

    public void setSuccessListener(OnVerifySuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void refresh(List<BaseResult> list, int flag) {

    }

    @Override
    public void bind(BaseResult result) {
        if (result.isSuccess()) {
            // A successful result of type 12 leaves the dialog open without notifying the
            // listener; every other successful type notifies the listener and closes.
            if (result.getType() != 12) {
                if (successListener != null) {
                    successListener.onSuccess();
                }
                dismiss();
            }
        } else {
            showMsg(result.getMsg());
        }
    }

    @Override
    public void fail(int backType, String exceptionType) {
        // The exceptionType string is shown to the user as-is.
        showMsg(exceptionType);
    }

    public interface OnVerifySuccessListener {
        void onSuccess();
    }
}
