/*
 * Shows one of two full-width tip images centred on screen, with a close button that appears once
 * the image has loaded. Each show method loads its own drawable with Glide into a SimpleTarget
 * that sets the image and reveals the button, then opens the dialog straight away. The window is
 * cancelable, so the back key also closes it, and every click routed to onClick dismisses.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltavel.yxhz.R;

public class DealTipDialog extends BaseDialog implements View.OnClickListener {


    public DealTipDialog(Context context) {
        super(context, R.style.dialog);
    }

    ImageView ivBg;
    Button btnClose;

    @Override
    protected void init(View view) {
        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        btnClose = (Button) view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Unlike the buyer and seller notice dialog, this tip can be closed with the back key,
        // since no confirmation is required.
        setCancelable(true);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_deal_tip;
    }

    public void showSelectGameTip() {
        // showSelectGameTip and showHowToUse differ only in the drawable, so a new tip image means
        // another method of this same shape.
        Glide.with(mContext).load(R.drawable.bg_select_game_tip).dontAnimate()
                .placeholder(R.drawable.bg_select_game_tip).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivBg.setImageDrawable(resource);
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        // super.show is reached before onResourceReady has run, so the close button may stay
        // hidden for a moment after the dialog appears.
        super.show();
    }

    public void showHowToUse() {
        Glide.with(mContext).load(R.drawable.bg_how_to_use).dontAnimate()
                .placeholder(R.drawable.bg_how_to_use).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivBg.setImageDrawable(resource);
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        super.show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
