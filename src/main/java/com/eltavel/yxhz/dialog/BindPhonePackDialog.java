/*
 * Shows a centred, full-width promotional dialog that sends the user to the phone-binding screen.
 * init connects the bind button and the close icon to this class's onClick, loads the banner image
 * with Glide, and fills the text from an HTML string whose coloured span Html.fromHtml renders.
 * resetWindow sizes the window and makes it non-cancelable, so the close icon and the bind button
 * are the only ways out.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.module.personal.BindMobileActivity;

public class BindPhonePackDialog extends BaseDialog implements View.OnClickListener {


    public BindPhonePackDialog(Context context) {
        super(context, R.style.dialog);
    }

    private Button btnBind;
    private ImageView ivImage, ivClose;
    private TextView tvText;

    @Override
    protected void init(View view) {
        btnBind = (Button) view.findViewById(R.id.btnBind);
        ivImage = (ImageView) view.findViewById(R.id.ivImage);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvText = (TextView) view.findViewById(R.id.tvText);
        btnBind.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Glide gets the application context instead of the dialog's context, so the image request
        // follows the application's lifetime rather than an activity's.
        Glide.with(MyApplication.getAppContext()).load(R.drawable.pic_pack_bind).into(ivImage);
        tvText.setText(Html.fromHtml("绑定手机就送<font color='#e71010'>15元无门槛红包</font>"));
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        setCancelable(false);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_bind_phone_pack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBind:
                // The binding screen is started from mContext, so it opens over whatever screen
                // owns this dialog. The dialog is then dismissed so it does not remain when the
                // user returns.
                mContext.startActivity(new Intent(mContext, BindMobileActivity.class));
                dismiss();
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
