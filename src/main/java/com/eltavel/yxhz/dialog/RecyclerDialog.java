/*
 * Confirms recycling a game sub-account. show fills the dialog from a list item; the user then
 * enters a server name and an SMS code, and LoginPresenter verifies the code. Results come back
 * through bind by type: 12 starts the resend countdown on success, and 10 passes the item's
 * account fields and the server name to OnSureListener, then closes the dialog. Presenter errors
 * arrive in fail and are shown as messages.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RecycleAccountListBean;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.presenter.LoginPresenter;
import com.eltavel.yxhz.utils.TimeCount;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.utils.Util;

import java.util.List;

public class RecyclerDialog extends BaseDialog implements View.OnClickListener, BindDataView<BaseResult> {

    /**
     * Trimmed server name captured in recycler and read later in bind once verification passes.
     */
    String serverName;
    LoginPresenter presenter;
    TimeCount timeCount;
    private ImageView ivGameIcon;
    private TextView tvGameName;
    private TextView tvAccount;
    private TextView tvCoin;
    private TextView tvRecharge;
    private EditText etServerName;
    private Button btnGetCode;
    private EditText etCode;
    /**
     * Item given to show; bind reads its usernames and game id, so show must run before a
     * verification result arrives.
     */
    RecycleAccountListBean.DataBean bean;
    OnSureListener listener;

    public RecyclerDialog(Context context) {
        super(context, R.style.dialog);
    }


    @Override
    protected int getView() {
        return R.layout.dialog_recycler;
    }

    @Override
    protected void init(View view) {
        ivGameIcon = (ImageView) view.findViewById(R.id.ivGameIcon);
        tvGameName = (TextView) view.findViewById(R.id.tvGameName);
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        tvCoin = (TextView) view.findViewById(R.id.tvCoin);
        tvRecharge = (TextView) view.findViewById(R.id.tvRecharge);

        btnGetCode = (Button) view.findViewById(R.id.btnGetCode);
        etServerName = (EditText) view.findViewById(R.id.etServerName);
        etCode = (EditText) view.findViewById(R.id.etCode);

        btnGetCode.setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnSure).setOnClickListener(this);
        // The presenter takes this dialog as its view, so its results return through bind and
        // fail.
        presenter = new LoginPresenter(this);
        // A 60000 ms countdown in 1000 ms steps tied to the code button; it is started only after
        // a successful send.
        timeCount = new TimeCount(60000, 1000, btnGetCode);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Not cancelable, so the back key and outside touches do not close it; only Cancel or a
        // passed verification does.
        setCancelable(false);
    }

    /**
     * BindDataView callbacks with nothing to do in this dialog.
     */
    @Override
    public void refresh(List list, int type) {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void complete() {

    }

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }

    public void show(RecycleAccountListBean.DataBean dataBean) {
        bean = dataBean;
        Glide.with(mContext).load(dataBean.getGame_icon()).into(ivGameIcon);
        tvGameName.setText(dataBean.getName());
        tvAccount.setText(dataBean.getSmall_username());
        // Appending an empty string makes the value text, so a numeric amount is not taken as a
        // resource id by setText.
        tvCoin.setText(dataBean.getRecycl_amount() + "");

        String str = dataBean.getAmount() + "元";
        // The amount with its 元 suffix is placed into the format string, and that same substring
        // is colored red (#e71010).
        SpannableStringBuilder text = Util.textSomeStyle(mContext.getResources().getString(R.string.param_recycle_recharge, str), str, Color.parseColor("#e71010"));
        tvRecharge.setText(text);
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                recycler();
                break;
            case R.id.btnGetCode:
                // The code goes to the logged-in user's stored mobile number, not to anything
                // typed in the dialog.
                presenter.sendMsgCode(UserManager.getInstance().getUserInfo().getMobile());
                break;
        }
    }

    private void recycler() {
        // Both fields are trimmed, so spaces alone count as empty, and each field's hint serves as
        // the prompt when it is missing.
        serverName = etServerName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            showMsg(etServerName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg(etCode.getHint().toString());
            return;
        }
        // Only the code is sent; serverName is kept for bind to forward.
        presenter.verify(code);
    }

    @Override
    public void fail(int type, String msg) {
        showMsg(msg);
    }

    @Override
    public void bind(BaseResult result) {
        // Result types other than 12 and 10 are ignored.
        switch (result.getType()) {
            // 验证码发送结果
            case 12:
                if (result.isSuccess()) {
                    timeCount.start();
                }
                showMsg("验证码已发送");
                break;
            // 验证码校验通过
            case 10:
                if (listener != null) {
                    listener.onSure(bean.getSmall_username(), bean.getLogin_username(), bean.getGame_id(), serverName);
                }
                dismiss();
                break;
        }
    }


    public interface OnSureListener {
        void onSure(String account, String loginName, String gameId, String serverName);
    }
}
