/*
 * Spaces the items of a horizontal RecyclerView and paints a filled bar in each gap.
 * getItemOffsets reserves the gaps and onDraw paints the bars into them, so both rely on the same
 * mDividerSize. The defaults are a 4 px gray divider, and the constructors let the colour, or the
 * size and colour, be set.
 */
package com.eltavel.yxhz.common.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemHorizontalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider width in pixels, used both for the reserved gap and for the painted bar.
     */
    private int mDividerSize = 4;

    private Paint mPaint;


    public ItemHorizontalDecoration() {
        super();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
    }

    /**
     * 默认竖直方向的分割线
     *
     * @param dividerColor 分割线颜色
     */
    public ItemHorizontalDecoration(@ColorInt int dividerColor) {
        super();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(dividerColor);
    }

    /**
     * @param dividerSize  分割线宽度
     * @param dividerColor 分割线颜色
     */
    public ItemHorizontalDecoration(int dividerSize, @ColorInt int dividerColor) {
        this.mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets a left gap of mDividerSize, and only the last item also gets one on the
        // right. With size 4 and 3 items, items 0 and 1 get (4,0,0,0) and item 2 gets (4,0,4,0).
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == itemCount - 1) {
            outRect.set(mDividerSize, 0, mDividerSize, 0);
        } else {
            outRect.set(mDividerSize, 0, 0, 0);
        }
    }

    /**
     * 绘制分割线（竖分割线）
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // The bars span the parent's height inside its top and bottom padding, not each child's
        // own height.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The bar fills the left gap from getItemOffsets, up to the item's left edge.
            int right = child.getLeft();
            // With size 4 and a child whose left edge is at 100, the bar covers x from 96 to 100.
            int left = right - mDividerSize;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
