/*
 * Wraps an Android Dialog for subclasses that supply a layout id and bind their views. The
 * constructor inflates getView(), calls init with the inflated view, builds the Dialog with the
 * given theme, sets the view as content and calls resetWindow last. show and dismiss check the
 * current state and swallow exceptions. showMsg and loadImage are helpers for toasts and Glide
 * images.
 */
package com.eltavel.yxhz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

public abstract class BaseDialog {
    protected Context mContext;
    private View v;
    protected Dialog dialog;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        this.mContext = context;
        // getView and init run inside this constructor, before any subclass field initializers.
        // init also runs before dialog exists, so setCancelable or show called there does nothing.
        v = LayoutInflater.from(context).inflate(getView(), null);
        init(v);
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        resetWindow(dialog.getWindow());
    }

    protected abstract int getView();

    protected abstract void init(View v);

    protected void resetWindow(Window window) {
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setCancelable(boolean isCancel) {
        if (dialog != null) {
            dialog.setCancelable(isCancel);
            // Also sets outside-touch cancel, which overrides the constructor's true when isCancel
            // is false.
            dialog.setCanceledOnTouchOutside(isCancel);
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    public void loadImage(String url, ImageView imageView) {
        // Uses the application context, so the Glide request is not tied to the dialog's context
        // lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .dontAnimate()
                .into(imageView);
    }

    public void loadImage(int drawable, ImageView imageView) {
        Glide.with(mContext.getApplicationContext())
                .load(drawable)
                .dontAnimate()
                .into(imageView);
    }
}
