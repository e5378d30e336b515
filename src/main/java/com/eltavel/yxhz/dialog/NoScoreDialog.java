/*
 * Shows a centred, full-width, cancelable dialog whose start button action comes from the caller
 * and whose close icon dismisses it. show(listener) attaches the listener to the button just
 * before opening, so each call replaces the previous action.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.eltavel.yxhz.R;

public class NoScoreDialog extends BaseDialog {

    public NoScoreDialog(Context context) {
        super(context, R.style.dialog);
    }

    private Button btnStart;

    @Override
    protected void init(View view) {
        btnStart = (Button) view.findViewById(R.id.btnStart);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        setCancelable(true);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_no_score;
    }

    public void show(View.OnClickListener listener){
        // This class does not dismiss the dialog when the button is pressed; the given listener
        // decides what happens next.
        btnStart.setOnClickListener(listener);
        show();
    }
}
