/*
 * Tells the user the free spins are used up and that another spin costs points, then leaves the
 * start button's action to the caller. show sets the HTML message and installs the given listener
 * on the start button before displaying.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eltavel.yxhz.R;

/**
 * des: 重新开始转动
 */
public class RestartTurnDialog extends BaseDialog {
    private TextView tvScore;
    private Button btnStart;

    public RestartTurnDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_restart_turn;
    }

    @Override
    protected void init(View view) {
        tvScore = view.findViewById(R.id.tvNeedScore);
        btnStart = view.findViewById(R.id.btnStart);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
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

    public void show(View.OnClickListener listener) {
        // Html.fromHtml turns the br tag into a line break and colors the cost with the font tag;
        // the cost figure is fixed in the string.
        tvScore.setText(Html.fromHtml("您的免费次数已用光<br/>再次转动需要消耗<font color='#FB6048'>120</font>积分"));
        // The start button does not dismiss by itself; closing is left to the passed listener or
        // the close icon.
        btnStart.setOnClickListener(listener);
        show();
    }
}
