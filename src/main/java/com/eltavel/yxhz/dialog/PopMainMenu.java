/*
 * Shows a full-screen popup menu whose children animate in on show and animate out before the
 * popup closes. init inflates the layout and records the status bar height. showMoreWindow starts
 * the entrance animation and then attaches the popup at the bottom. The isAnimating flag is shared
 * by both animations and onClick, so taps are ignored while a background fade runs. An accepted
 * tap launches the matching screen and then runs closeAnimation; its end calls dismiss, and the
 * dismiss listener runs destroy.
 */
package com.eltavel.yxhz.dialog;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.JumpUtil;

/**
 * 更多菜单弹框
 */
public class PopMainMenu extends PopupWindow implements View.OnClickListener {
    /**
     * Activity used to inflate the layout and load animations, and passed to every JumpUtil
     * navigation call.
     */
    Activity mContext;
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;
    private ConstraintLayout container;
    /**
     * Set at the start of either animation and cleared only when the show fade ends; onClick
     * returns early while it is true.
     */
    private boolean isAnimating = false;
    private Handler mHandler = new Handler();
    private int statusBarHeight;

    public PopMainMenu(Activity context) {
        super();
        this.mContext = context;
        init();
    }

    public void init() {
        // The top edge of the visible display frame is the space taken by the status bar; for
        // example, a frame starting at y=72 gives statusBarHeight 72.
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        // Inflated with a null parent, so the ConstraintLayout root is the popup content, and its
        // direct children are what the animations loop over.
        container = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_main, null);
        setContentView(container);
        // A tap on the background also goes through onClick; unless its id matches an item case,
        // it only closes the menu.
        container.setOnClickListener(this);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Every dismissal runs destroy, whether it comes from closeAnimation, an outside touch or
        // the back key.
        setOnDismissListener(()->this.destroy());
    }


    /**
     * for: 显示更多菜单
     *
     * @param v 传进来控件的View
     */
    public void showMoreWindow(View v) {
        showAnimation(container);
        // With bottom gravity, the y offset moves the window up from the bottom edge by
        // statusBarHeight.
        showAtLocation(v, Gravity.BOTTOM, 0, statusBarHeight);
    }

    private void showAnimation(ViewGroup vg) {
        // Outside touches stay disabled until the fade ends, so the entrance cannot be cut short
        // by dismissal.
        setOutsideTouchable(false);
        isAnimating = true;
        // Only direct children get this click listener and an animation; nested views are not
        // visited.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            view.setOnClickListener(this);
            Animation animation;
            // The close icon plays its own open animation, while the other children scale in with
            // an overshoot, briefly passing full size before settling.
            if (view.getId() == R.id.ivClose) {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_open);
            } else {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_in);
                animation.setInterpolator(new OvershootInterpolator());
            }
            view.startAnimation(animation);
            // Making each child visible again undoes the INVISIBLE state left by an earlier
            // closeAnimation.
            view.setVisibility(View.VISIBLE);
        }

        // Fades the background from fully transparent white (alpha 00) to mostly opaque white
        // (alpha ee) over 500 ms; ArgbEvaluator blends each channel separately instead of
        // interpolating the packed int.
        ValueAnimator might = ObjectAnimator
                .ofInt(container, "backgroundColor",
                        new int[]{Color.parseColor("#00ffffff"), Color.parseColor("#eeffffff")});
        might.setDuration(500);
        might.setEvaluator(new ArgbEvaluator());
        might.start();
        might.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only after the fade ends are clicks accepted and outside touches allowed to
                // dismiss.
                isAnimating = false;
                setOutsideTouchable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Reverses showAnimation and leaves isAnimating true, because the popup is dismissed when the
     * background fade ends.
     */
    private void closeAnimation(ViewGroup vg) {
        isAnimating = true;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            Animation animation;
            if (view.getId() == R.id.ivClose) {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_close);
            } else {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_out);
                animation.setInterpolator(new AccelerateInterpolator());
            }
            view.startAnimation(animation);
            // INVISIBLE keeps each child's layout space, so the next showAnimation restores the
            // views in place.
            view.setVisibility(View.INVISIBLE);
        }
        ValueAnimator might = ObjectAnimator
                .ofInt(container, "backgroundColor", new int[]{Color.parseColor("#eeffffff"), Color.parseColor("#00ffffff")});
        might.setDuration(500);
        might.setEvaluator(new ArgbEvaluator());
        might.start();

        might.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isAnimating) return;

        // Item ids map one to one to JumpUtil screens; any other id falls through without
        // navigating.
        switch (v.getId()) {
            case R.id.item1:
                JumpUtil.toRebate(mContext);
                break;
            case R.id.item2:
                JumpUtil.toRobRedPack(mContext);
                break;
            case R.id.item3:
                JumpUtil.toRecycleAccount(mContext);
                break;
            case R.id.item4:
                JumpUtil.toBuyVIP(mContext);
                break;
            case R.id.item5:
                JumpUtil.toGameTop(mContext);
                break;
            case R.id.item6:
                JumpUtil.toOpenList(mContext);
                break;
            case R.id.item7:
                JumpUtil.jump2Invite(mContext);
                break;
            case R.id.item8:
                JumpUtil.toChargeUb(mContext);
                break;
        }
        // The menu closes after any accepted click, whether or not it navigated.
        if (isShowing()) {
            closeAnimation(container);
        }
    }

    /**
     * Recycles any held bitmaps, nulls the references, then requests a garbage collection.
     */
    private void destroy() {
        //内存优化：释放资源
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        System.gc();
    }

}
