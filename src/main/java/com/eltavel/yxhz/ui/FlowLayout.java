/*
 * A ViewGroup that places children left to right and wraps to a new row when the next child would
 * pass the available width. onMeasure measures every child and records the rows in mLineViews,
 * with each row's tallest height in mLineHeight; onLayout then reads those lists, so it relies on
 * the last measure pass. Child sizes include margins, which generateLayoutParams makes available
 * for children inflated from XML.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Shared between onMeasure, which rebuilds both lists on each pass, and onLayout; index i of
     * each list describes the same row.
     */
    private List<List<View>> mLineViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mLineViews.clear();
        mLineHeight.clear();

        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) + getPaddingTop() + getPaddingBottom();

        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();

        int lineWidth = 0;
        int mLineMaxHeight = 0;

        List<View> mBuffViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Every child must carry MarginLayoutParams, or this cast throws.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

            lineWidth += childWidth;
            // Example: with 300 px available and children 120, 120 and 100 px wide, the first two
            // total 240 and share a row; the third makes 340, so that row is closed and the third
            // child starts the next one with lineWidth 100. If the first child alone exceeds the
            // width, an empty row of height 0 is closed before it.
            if (lineWidth > widthSize) {
                height += mLineMaxHeight;
                mLineHeight.add(mLineMaxHeight);
                mLineViews.add(mBuffViews);

                mBuffViews = new ArrayList<>();
                mBuffViews.add(child);

                lineWidth = childWidth;
                mLineMaxHeight = childHeight;
            } else {
                mLineMaxHeight = Math.max(mLineMaxHeight, childHeight);
                mBuffViews.add(child);
            }
            // The overflow check never closes the last child's row, so that row is added here.
            if (i == count - 1) {
                mLineViews.add(mBuffViews);
                height += mLineMaxHeight;
                mLineHeight.add(mLineMaxHeight);
            }
            // with at least one child the available width is used
            width = widthSize;
        }

        // Only when both dimensions are EXACTLY does the spec size replace the content-based size;
        // with no children the size stays at the padding.
        if (widthModel == MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY) {
            width = widthSize;
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = mLineViews.size();

        for (int i = 0; i < count; i++) {
            int lineHeight = mLineHeight.get(i);
            List<View> buffViews = mLineViews.get(i);

            int size = buffViews.size();
            for (int j = 0; j < size; j++) {
                View child = buffViews.get(j);
                MarginLayoutParams mParams = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + mParams.leftMargin;
                int ct = top + mParams.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + mParams.leftMargin + mParams.rightMargin;
            }
            // Each row starts again at the left padding, and the next row begins below the tallest
            // item of this one.
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
