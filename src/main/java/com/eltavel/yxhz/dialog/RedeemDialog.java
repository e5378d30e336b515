/*
 * Asks the user to confirm a redemption, with the required coin amount highlighted in red. show
 * formats the tip with the amount before displaying it. Sure calls the DialogSureListener, if one
 * is set, and then dismisses; Cancel only dismisses.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.utils.listener.DialogSureListener;

public class RedeemDialog extends BaseDialog implements View.OnClickListener{
    private TextView tvNeedCoin;
    DialogSureListener listener;

    public RedeemDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_redeem;
    }

    @Override
    protected void init(View view) {
        tvNeedCoin = view.findViewById(R.id.tvNeedCoin);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Cancelable, so the back key or an outside touch closes it without calling the listener.
        setCancelable(true);
    }

    public void show(String coins) {
        String tip = mContext.getResources().getString(R.string.param_recycle_redeem_tip, coins);
        // The coins text is colored wherever Util.textSomeStyle finds it within the formatted tip.
        SpannableStringBuilder text = Util.textSomeStyle(tip, coins, Color.parseColor("#e71010"));
        tvNeedCoin.setText(text);
        super.show();
    }

    public void setListener(DialogSureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // A null listener is tolerated, and the dialog still closes.
                if(listener != null){
                    listener.onSure();
                }
                dismiss();
                break;
        }
    }
}
