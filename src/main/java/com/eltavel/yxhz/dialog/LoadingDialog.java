/*
 * Shows a loading indicator made of an animated frame image and an optional tip text. init starts
 * the AnimationDrawable in the progress image. The two showLoading variants make the dialog
 * cancelable with the back key before showing it.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavel.yxhz.R;

public class LoadingDialog extends BaseDialog {


    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
    }

    TextView tvTip;

    @Override
    protected void init(View view) {
        tvTip = (TextView) view.findViewById(R.id.tvTip);
        ((AnimationDrawable)((ImageView)view.findViewById(R.id.progress)).getDrawable()).start();
    }

    public void setText(String tip) {
        tvTip.setText(tip);
    }

    public void setText(int resid) {
        tvTip.setText(resid);
    }

    public void showLoading() {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The isShowing check lets repeated calls during loading leave the open dialog alone
        // rather than calling show again.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    protected int getView() {
        return R.layout.dia_loading;
    }

    public void showLoading(DialogInterface.OnDismissListener dismissListener) {
        dialog.setCancelable(true);
        // The dismiss listener stays set on the dialog after this call, so later dismissals also
        // reach it.
        dialog.setOnDismissListener(dismissListener);
        show();
    }
}
