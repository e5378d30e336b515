/*
 * Centered, full-width promotion dialog that shows one image and closes only through its two image
 * views. show(String) loads the image by URL and opens the dialog only once the bitmap has
 * arrived. showRed5 opens it at once with a local drawable. Tapping the image runs the optional
 * ActiveAction and then closes the dialog; tapping the close icon just closes it.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltavel.yxhz.R;

public class ActiveDialog extends BaseDialog implements View.OnClickListener {

    private ImageView ivActive;
    private ImageView ivClose;

    public ActiveDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void init(View view) {
        ivActive = (ImageView) view.findViewById(R.id.ivActive);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);

        ivActive.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Not cancelable, so back presses and outside touches leave it open. This works here
        // because resetWindow runs after the base class has created the dialog.
        setCancelable(false);
    }

    String activeUrl;

    public void show(String activeUrl) {
        this.activeUrl = activeUrl;
        Glide.with(mContext)
                .load(activeUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivActive.setImageBitmap(resource);
                        // Qualified super is needed inside the anonymous target, where plain super
                        // would mean SimpleTarget. If the load fails, this callback never runs and
                        // the dialog stays hidden.
                        ActiveDialog.super.show();
                    }
                });
    }

    public void showRed5() {
        // The drawable loads asynchronously, so the dialog may appear before the image is set.
        loadImage(R.drawable.pic_red5, ivActive);
        super.show();
    }

    @Override
    protected int getView() {
        return R.layout.dialog_active;
    }

    ActiveAction activeAction;

    public void setActiveAction(ActiveAction activeAction) {
        this.activeAction = activeAction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivActive:
                //用户点击活动信息
                if (activeAction != null) {
                    activeAction.action();
                }
                dismiss();
                break;
            case R.id.ivClose:
                //用户点击了关闭按钮
                dismiss();
                break;
        }
    }

    public interface ActiveAction {
        void action();
    }
}
