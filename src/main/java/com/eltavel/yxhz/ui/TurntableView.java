/*
 * Draws a round prize wheel of equal sectors, each holding a label bent along the rim and an
 * optional icon, and spins it to a chosen sector. setAwards replaces the labels and starts Glide
 * loads whose callbacks fill the icon array and redraw. onDraw walks the sectors clockwise from
 * twelve o'clock, shares the current sector's start and sweep with drawTexts and drawIcons through
 * fields, and records each start angle in angles. onTouchEvent searches those recorded angles for
 * the touched sector, so it relies on a prior draw. rotate animates the view's rotation property
 * and reports the landed label to the RotateListener when the animation ends.
 */
package com.eltavel.yxhz.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Arrays;

public class TurntableView extends View {

    /**
     * Six empty labels give the wheel six blank sectors until setAwards is called.
     */
    private String[] mStrings = {"", "", "", "", "", ""};
    private String[] mImages = new String[]{};
    /**
     * Must equal mStrings.length, because onDraw and rotate divide by it and onDraw loops over it.
     */
    private int mCount = mStrings.length;
    private Paint mBgPaint;
    private Paint mArcPaint;
    private Paint mTextPaint;
    private int mRadius;
    private float mTextSize;
    private int mCenter;
    /**
     * Set by onDraw and advanced per sector, so drawTexts and drawIcons read the sector currently
     * being drawn; rotate reads the sweepAngle left by the last draw, which is still 0 before the
     * first one.
     */
    private int sweepAngle, startAngle;
    private Bitmap[] mBitmaps;

    /**
     * Even sectors use -1, which as an ARGB int is opaque white; odd sectors use the second value.
     */
    private int[] sectorColor = new int[]{-1, 0xffeed690};//扇形交替颜色
    //动画结束角度
    private int rotateToPosition;
    //点击所在扇形的位置
    private int position;
    //存放初始的角度
    private int angles[];
    private RectF sectorRectF;
    private boolean isStarted = false;

    private ObjectAnimator animator;

    private TurntableView.RotateListener listener;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TurntableView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // COMPLEX_UNIT_PX returns the value unchanged, so the text is 22 raw pixels on any screen
        // density.
        mTextSize = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics());
        init();
    }

    /**
     * Labels set the sector count, and image i is loaded only while i is below both lengths, so
     * extra images are ignored and sectors without one get no icon. Each callback writes into the
     * array captured in bitmaps, so a load that finishes after a later setAwards call fills the
     * old array, not the current one. The final invalidate shows the labels at once, and each
     * arriving icon triggers another redraw.
     */
    public void setAwards(String[] strings, String[] images) {
        this.mStrings = strings;
        this.mImages = images;
        mCount = mStrings.length;
        mBitmaps = new Bitmap[mCount];
        final Bitmap[] bitmaps = mBitmaps;
        angles = new int[mCount];
        for (int i = 0; i < mCount; i++) {
            if (i < mImages.length) {
                final int index = i;
                Glide.with(getContext())
                        .load(mImages[i])
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmaps[index] = resource;
                                invalidate();
                            }
                        });
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square of the smaller given size, and the radius subtracts the left padding on
        // both sides: width 600 with padding 20 gives center 300 and radius 280.
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        mCenter = width / 2;
        mRadius = (width - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(width, width);
    }

    private void init() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.TRANSPARENT);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xffff0000);
        mTextPaint.setTextSize(mTextSize);

        // Sizes the arrays for the six default labels; mImages starts empty, so no loads are made
        // here.
        mCount = mStrings.length;
        angles = new int[mCount];
        mBitmaps = new Bitmap[mCount];
        final Bitmap[] bitmaps = mBitmaps;

        for (int i = 0; i < mCount; i++) {
            if (i < mImages.length) {
                final int index = i;
                Glide.with(getContext())
                        .load(mImages[i])
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmaps[index] = resource;
                                invalidate();
                            }
                        });
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_DOWN is consumed, even one outside the wheel, so the later events of that
        // gesture come back here and are passed to the superclass.
        boolean isInClick = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击位置相对圆心的XY 用于计算在以圆心为原点的哪个象限，从而求出角度
            float textCenter_x = event.getX() - mCenter;
            float textCenter_y = event.getY() - mCenter;
            float rotateAngle = 0;
            // atan only yields -90 to 90 degrees, so the quadrant adds 180 for the left half and
            // 360 for the upper right, giving a clockwise angle in screen coordinates: dx -10 and
            // dy 10 give -45 + 180 = 135.
            if (textCenter_x < 0 && textCenter_y > 0) {
                rotateAngle = 180;
            } else if (textCenter_x < 0 && textCenter_y < 0) {
                rotateAngle = 180;
            } else if (textCenter_x > 0 && textCenter_y < 0) {
                rotateAngle = 360;
            } else {
                rotateAngle = 0;
            }
            rotateAngle += (float) Math.toDegrees(Math.atan(textCenter_y / textCenter_x));
            int length = (int) Math.sqrt(textCenter_x * textCenter_x + textCenter_y * textCenter_y);
            // Touches outside the radius leave position unchanged.
            if (length < mRadius) {
                // angles holds the ascending sector start angles from the last draw. For an angle
                // between two of them, binarySearch returns minus the insertion point minus one,
                // and this turns it back into that insertion point: with six sectors (-90, -30,
                // 30, 90, 150, 210), a touch at 135 gives 4.
                position = -(Arrays.binarySearch(angles, (int) rotateAngle)) - 1;
            }
        } else {
            return super.onTouchEvent(event);
        }
        return isInClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mCenter, mCenter, mCenter - getPaddingLeft() / 2, mBgPaint);
        // Integer division, so six sectors get 60 degrees each.
        sweepAngle = 360 / mCount;
        // Canvas puts 0 degrees at three o'clock and goes clockwise, so -90 starts the first
        // sector at twelve o'clock.
        startAngle = -90;
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(), mCenter * 2 - getPaddingLeft(), mCenter * 2 - getPaddingLeft());
        for (int i = 0; i < mCount; i++) {
            mArcPaint.setColor(sectorColor[i % 2]);
            canvas.drawArc(sectorRectF, startAngle, sweepAngle, true, mArcPaint);
            //----- 绘制文字和图片
            drawTexts(canvas, mStrings[i]);
            drawIcons(canvas, mBitmaps[i]);
            // Recorded after drawing and before advancing, so angles[i] is the start of sector i
            // for the touch search.
            angles[i] = startAngle;
            startAngle += sweepAngle;
        }
        super.onDraw(canvas);
    }

    private void drawIcons(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int resourceWidth = mRadius / 5;
        // The icon center sits on the sector's middle ray at mRadius minus 1.5 tenths of it, with
        // the tenth taken by integer division: radius 280 gives 280 - 42 = 238.
        double x = (float) (mCenter + (int) (mRadius - mRadius / 10 * 1.5) * Math.cos((float) ((startAngle + sweepAngle / 2) * Math.PI / 180)));
        double y = (float) (mCenter + (int) (mRadius - mRadius / 10 * 1.5) * Math.sin((float) ((startAngle + sweepAngle / 2) * Math.PI / 180)));
        // Rotating by the middle angle plus 90 turns the bitmap's top outward; the first of six
        // sectors has its middle at -60 and so gets 30.
        int drawAngle = startAngle + 90 + sweepAngle / 2;
        int drawAngleNew = 180 - drawAngle;
        // w and h form the bounding box of a square of side resourceWidth turned by drawAngle,
        // since 180 minus the angle has the same absolute cos and sin. Radius 280 gives side 56,
        // and at 30 degrees both come to about 76.5.
        double cos2 = Math.abs(Math.cos((Math.toRadians(Math.abs(drawAngleNew)))));
        double sin2a = Math.abs(Math.sin(Math.toRadians(Math.abs(drawAngleNew))));
        double sin2b = Math.abs(Math.sin(Math.toRadians(Math.abs(drawAngleNew))));
        double cos2a = Math.abs(Math.cos(Math.toRadians(Math.abs(drawAngleNew))));
        double w = resourceWidth * cos2 + resourceWidth * sin2a;
        double h = resourceWidth * sin2b + resourceWidth * cos2a;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(1, 1);
        matrix.postRotate(drawAngle);
        // The rotated copy grows to its own bounding box and is then scaled into mRect, centered
        // on the icon point.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        float halfW = (float) ((int) w / 2);
        float halfH = (float) ((int) h / 2);
        RectF mRect = new RectF((float) x - halfW, (float) y - halfH, (float) x + halfW, (float) y + halfH);
        canvas.drawBitmap(setBitmapBg(bitmap2, 0), null, mRect, null);
    }

    private Bitmap setBitmapBg(Bitmap bitmap, int color) {
        // Paints the bitmap over a fill of the given color on a new ARGB_4444 bitmap, which keeps
        // 4 bits per channel; with color 0 the fill is fully transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return output;
    }

    private void drawTexts(Canvas canvas, String string) {
        Path path = new Path();

        // The path follows the outer circle from the sector's start over two sweeps, so text wider
        // than one sector still has path to run on.
        path.addArc(sectorRectF, startAngle, 2 * sweepAngle);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextPaint.setLetterSpacing(0.6f);
        }
        // Measured after the letter spacing is applied, so the width includes it.
        float textWidth = mTextPaint.measureText(string);
        //h = r*2*PI/n
        int hOffset = (int) ((2 * mRadius * Math.PI / mCount / 2) - textWidth / 2);
        // A positive vOffset moves text inward from the clockwise rim path; ascent is negative, so
        // adding 1.5 times descent plus ascent moves it back toward the rim by about one and a
        // half text heights.
        int vOffset = mRadius / 2;
        vOffset += (int) (1.5 * (mTextPaint.descent() + mTextPaint.ascent()));
        canvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
    }

    /**
     * 获取中奖位置，找不到时返回 0
     *
     * @param stringValue : 中奖奖品的名称
     */
    public int getPosition(String stringValue) {
        // Returns the first match, so duplicate labels resolve to the lowest index, and a miss
        // cannot be told apart from a match at 0.
        for (int i = 0; i < mStrings.length; i++) {
            if (mStrings[i].equals(stringValue)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 开始旋转
     *
     * @param position 中奖位置
     */
    public void rotate(final int position) {
        //position 的范围在 mStrings.length 之内
        if (isStarted) {
            return;
        }
        // Set before the animator starts and cleared only in onAnimationEnd, so calls during a
        // spin return at once.
        this.isStarted = true;
        // Brings the middle of the target sector to twelve o'clock. With six sectors and position
        // 1, whose middle is at 0 degrees, 60 * 5 - 30 = 270, and a clockwise turn of 270 moves 0
        // to -90.
        rotateToPosition = (360 / mCount) * (mCount - position) - sweepAngle / 2;
        // The extra 3600 adds ten full turns before the stop, and each spin starts again from
        // rotation 0.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0, rotateToPosition + 3600);
        animator.setDuration(5000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and up, starting this cancels other running animators on the same target
            // and property.
            animator.setAutoCancel(true);
        }
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    // Reports the label of the position passed to rotate, not the field set by
                    // touches.
                    listener.value(mStrings[position]);
                }
                isStarted = false;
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
     * Holds a single listener: a new one replaces the old, and null stops the reports.
     */
    public void setListener(TurntableView.RotateListener listener) {
        this.listener = listener;
    }

    public interface RotateListener {
        public void value(String name);
    }

}
