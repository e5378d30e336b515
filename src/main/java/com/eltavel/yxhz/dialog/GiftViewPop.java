/*
 * Displays a small text popup positioned from the top-left of the screen at caller-given
 * coordinates and closes it after three seconds. show(x, y, s) moves the window by setting its
 * layout x and y, sets the text, schedules the dismissal and then shows the popup. Wrap-content
 * sizing keeps the popup as small as its text.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavel.yxhz.R;

public class GiftViewPop extends BaseDialog {


    public GiftViewPop(Context context) {
        super(context, R.style.dialog_light);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        setCancelable(true);
    }

    TextView tvContent;

    @Override
    protected void init(View view) {
        tvContent = (TextView) view.findViewById(R.id.tvContent);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_sign_gift;
    }

    public void show(int x, int y, String s) {
        // With gravity LEFT|TOP, x and y are offsets from the top-left corner; for example, x=100
        // and y=300 place the popup 100 pixels right and 300 down.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        dialog.onWindowAttributesChanged(layoutParams);
        tvContent.setText(s);
        new Handler().postDelayed(() -> {
            dismiss();
        }, 3000);
        show();
    }
}
