/*
 * Centered, cancelable dialog that reports an award result. show picks one of two panels from
 * vip_speed. Any of the close or continue controls dismisses the dialog, and the continue controls
 * first call the optional sure listener.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.listener.DialogSureListener;

public class AwardDialog extends BaseDialog implements View.OnClickListener {
    private DialogSureListener listener;
    private TextView tvMsg;
    private View panelNo;
    private View panelHas;

    public AwardDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void init(View view) {
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);

        panelHas = view.findViewById(R.id.panelHas);
        panelNo = view.findViewById(R.id.panelNo);

        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.btnContinue).setOnClickListener(this);
        view.findViewById(R.id.tvContinue).setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setCancelable(true);
    }

    /**
     * Returns this so calls can be chained, as in new
     * AwardDialog(ctx).setSureListener(l).show(award, speed).
     */
    public AwardDialog setSureListener(DialogSureListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(String award, String vip_speed) {
        // Only the exact string "0" selects the no-award panel. null or any other value, such as
        // "5", shows the award panel with award appended to the message text.
        if ("0".equals(vip_speed)) {
            panelNo.setVisibility(View.VISIBLE);
            panelHas.setVisibility(View.GONE);
        } else {
            panelNo.setVisibility(View.GONE);
            panelHas.setVisibility(View.VISIBLE);
            String msg = "您获得" + award;
            tvMsg.setText(msg);
        }
        show();
    }

    @Override
    protected int getView() {
        return R.layout.dialog_award;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
            // Both continue controls share this branch. ivClose matches no case and only reaches
            // the dismiss below.
            case R.id.tvContinue:
                if (listener != null) {
                    listener.onSure();
                }
                break;
        }
        dismiss();
    }
}
