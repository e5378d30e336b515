/*
 * Draws the TextView's text itself with a horizontal three-color gradient, cutting it to a
 * configured number of characters followed by "..." and centering it in the view, without calling
 * the superclass draw. The constructor reads the length limit from XML, and each draw rebuilds the
 * gradient from the current measured width.
 */
package com.solvonex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvonex.frame.R;

/**
 * ClassName : ColorfulTextView
 * Description : 渐变色文字显示组件，超出最大长度时以"..."截断
 **/
public class ColorfulTextView extends TextView {

    private final int[] colors = new int[]{0xFF41A6FD, 0xFF8428FD, 0xFFCF1DAE};

    private Rect mTextBound;
    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    /**
     * Read from the mMaxLength attribute and counts characters, not pixels.
     */
    private int maxLength = 0;

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextBound = new Rect();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorfulTextView);
        maxLength = typedArray.getInt(R.styleable.ColorfulTextView_mMaxLength, maxLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();

        String text = getText().toString();
        // With maxLength 5, "Hello World" is drawn as "Hello...".
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        mPaint.getTextBounds(text, 0, text.length(), mTextBound);
        // The gradient spans from x 0 to the view width, so it is rebuilt on every draw to follow
        // width changes.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, colors, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // With width 200 and text bounds 80 wide, x is 60, and y puts the baseline half the text
        // height below the vertical center.
        canvas.drawText(text, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }
}
