/*
 * Offers a make-up sign-in: show writes a label with the sign count and day count onto the sign
 * button, and a click on the close icon or that button dismisses, with the button first calling
 * the listener if one is set.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.listener.DialogSureListener;

/**
 * des: 补签
 */
public class ReplenishSignDialog extends BaseDialog implements View.OnClickListener{
    private Button btnSign;
    private DialogSureListener listener;

    public ReplenishSignDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_replenish_sign;
    }

    @Override
    protected void init(View view) {
        btnSign = view.findViewById(R.id.btnSign);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
    }

    public void show(int signCount, int days) {
        // Both ints fill the placeholders of param_replenish_sign in order; for example, show(2,
        // 7) passes 2 and then 7.
        String text = mContext.getString(R.string.param_replenish_sign, signCount, days);
        btnSign.setText(text);
        show();
    }

    /**
     * Returns this so the listener can be set in a chain before show.
     */
    public ReplenishSignDialog setSureListener(DialogSureListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnSign){
            if(listener != null){
                listener.onSure();
            }
        }
        // Runs for both clicks, so the dialog closes whether or not the user signs.
        dismiss();
    }

}
