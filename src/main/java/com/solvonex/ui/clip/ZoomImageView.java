/*
 * One Matrix holds the picture's scale and offset; every change is made on it and then passed to
 * setImageMatrix. resetScale rebuilds it when the drawable or size changes and records fitScale,
 * which zoom uses as the lower bound and, times MAX_SCALE, as the upper one. onTouchEvent feeds
 * each event to both detectors: pinch zooms around its focus, a double tap toggles between the
 * fitted scale and 2x, and a scroll moves the picture. After each change fixBounds pulls the
 * picture back into place.
 */
package com.solvonex.ui.clip;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture to the view and lets the user zoom it with two fingers or a
 * double tap (up to 4x) and drag it while zoomed. While zoomed it keeps the drag from the parent
 * (e.g. a ViewPager), except at the picture's edge.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused for every read of the matrix entries.
     */
    private final float[] values = new float[9];
    /**
     * Scale at which the whole picture fits; set by resetScale and used as the zoom floor.
     */
    private float fitScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin lets float rounding after zooming back out still count as not
                // zoomed. At the fitted scale a double tap doubles the scale around the tap point.
                if (getScale() > fitScale * 1.01f) {
                    resetScale();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                RectF r = getImageRect();
                if (r == null) {
                    return false;
                }
                // Scroll distances are old position minus new, so dx < 0 is a drag to the right.
                // With the left edge already showing, the picture cannot move further that way, so
                // the parent may take the drag.
                boolean atEdge = (dx < 0 && r.left >= 0) || (dx > 0 && r.right <= getWidth());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(!atEdge && getScale() > fitScale * 1.01f);
                }
                // Negated so the picture follows the finger.
                matrix.postTranslate(-dx, -dy);
                fixBounds();
                return true;
            }
        });
    }

    /**
     * Fits the whole picture into the view, centred, at its smallest scale.
     */
    public void resetScale() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Returns early when the view has no size yet or the drawable has no intrinsic size. This
        // also covers a drawable set during the super constructor, before the matrix field exists;
        // onSizeChanged calls here again after layout.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Example: view 1080×1920, picture 2000×1000: min(0.54, 1.92) = 0.54, giving 1080×540
        // drawn with a top offset of (1920 − 540) / 2 = 690.
        fitScale = Math.min((float) w / dw, (float) h / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((w - dw * fitScale) / 2f, (h - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetScale();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetScale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    private float getScale() {
        matrix.getValues(values);
        // Only the X scale is read; every postScale here uses the same factor for both axes.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float fx, float fy) {
        // Clamps the new scale between fitScale and 4×fitScale, then applies only the ratio still
        // needed. Example: fit 0.5, scale 1.8, factor 1.5 gives 2.7, capped to 2.0, so f = 2.0 /
        // 1.8 ≈ 1.11.
        float target = Math.max(fitScale, Math.min(MAX_SCALE * fitScale, getScale() * factor));
        float f = target / getScale();
        matrix.postScale(f, f, fx, fy);
        fixBounds();
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The picture's bounds on screen under the current matrix.
        matrix.mapRect(r);
        return r;
    }

    /**
     * Keeps the picture covering the view where it is larger, and centred where it is smaller.
     */
    private void fixBounds() {
        RectF r = getImageRect();
        if (r == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        // Narrower than the view: centre it. Wider: close a gap at the left by shifting left, or a
        // gap at the right by shifting right.
        if (r.width() <= w) {
            dx = (w - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < w) {
            dx = w - r.right;
        }
        if (r.height() <= h) {
            dy = (h - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < h) {
            dy = h - r.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Lets the parent intercept again once the finger is lifted.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Every event is consumed, so the detectors get the whole gesture, including later moves.
        return true;
    }
}
