/*
 * Shows a full-width, non-cancelable notice image for either the buyer or the seller side and
 * requires a ticked checkbox before the close button works. showBuyerRead and showSellerRead load
 * the matching drawable with Glide and open the dialog at once. The checkbox and button are made
 * visible only when the image is ready. Checking the box enables the button, and pressing the
 * button notifies the DialogSureListener and dismisses.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.listener.DialogSureListener;

public class DealReadDialog extends BaseDialog implements View.OnClickListener {

    public final static int BUYER =  101;
    public final static int SELLER = 102;

    public DealReadDialog(Context context) {
        super(context, R.style.dialog);
    }

    ImageView ivBg;
    CheckBox cbRead;
    Button btnClose;
    DialogSureListener listener;

    public void setListener(DialogSureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void init(View view) {
        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        cbRead = (CheckBox) view.findViewById(R.id.cbRead);
        btnClose = (Button) view.findViewById(R.id.btnClose);
        // The button's enabled state follows the checkbox both ways, so unticking disables it
        // again; its state before the first tick comes from the layout.
        cbRead.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnClose.setEnabled(isChecked);
        });
        btnClose.setOnClickListener(this);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        setCancelable(false);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_sell_detail;
    }

    public void showBuyerRead() {
        // A SimpleTarget receives the decoded drawable, so the checkbox and button are revealed
        // only once the image is in place rather than over an empty view.
        Glide.with(mContext).load(R.drawable.bg_buyer_read).dontAnimate()
                .placeholder(R.drawable.bg_buyer_read).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivBg.setImageDrawable(resource);
                cbRead.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        // show is called right after the load starts, not after it finishes, so the dialog can be
        // visible briefly before the image and controls appear.
        super.show();
    }

    public void showSellerRead() {
        // Same sequence as showBuyerRead; only the drawable differs.
        Glide.with(mContext).load(R.drawable.bg_seller_read).dontAnimate()
                .placeholder(R.drawable.bg_seller_read).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivBg.setImageDrawable(resource);
                cbRead.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The listener is notified before dismiss, and a null listener only skips the callback.
        if (listener != null) {
            listener.onSure();
        }
        dismiss();
    }
}
