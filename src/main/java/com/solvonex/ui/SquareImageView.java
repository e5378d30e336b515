/*
 * Squares an ImageView by measuring one axis and copying that size onto the other. The axis comes
 * from the equalsWith attribute, read once at construction. onMeasure gives the superclass that
 * axis's spec for both dimensions, then forces an equal width and height.
 */
package com.solvonex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvonex.frame.R;

/**
 * 实现View宽高相等
 */
public class SquareImageView extends ImageView {

    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    int equalsWith = WIDTH;

    public SquareImageView(Context context) {
        super(context);
        init(context,null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        // Falls back to WIDTH when the attribute is absent, which includes the one-argument
        // constructor's null attrs.
        equalsWith = typedArray.getInt(R.styleable.SquareImageView_equalsWith, WIDTH);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With equalsWith WIDTH and an exact 300px width spec, the superclass measures a width of
        // 300, which is then set for both sides.
        super.onMeasure(widthMeasureSpec, equalsWith == WIDTH ? widthMeasureSpec : heightMeasureSpec);
        if (equalsWith == WIDTH) {
            int w = getMeasuredWidth();
            setMeasuredDimension(w, w); //宽和高一致
        } else {
            int h = getMeasuredHeight();
            setMeasuredDimension(h, h); //宽和高一致
        }
    }
}
