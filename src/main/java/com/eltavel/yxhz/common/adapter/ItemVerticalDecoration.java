/*
 * Puts a coloured gap of mDividerSize pixels above every item of a vertical list and, for the last
 * real item, below it as well. getItemOffsets reserves the space, and onDraw fills the gap above
 * each child with a bar spanning the list's padded width. The extra gap below the last item gets
 * no bar.
 */
package com.eltavel.yxhz.common.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemVerticalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap height in pixels; it is 4 unless a sized constructor sets it, and the default colour is
     * gray.
     */
    private int mDividerSize = 4;
    private Paint mPaint;
    /**
     * The adapter ends with a footer row (LoadMoreWrapper's load-more view): it gets no gap and the
     * row before it counts as the last one.
     */
    private boolean hasFoot;

    public ItemVerticalDecoration() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
    }

    public ItemVerticalDecoration(int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    public ItemVerticalDecoration(int mDividerSize, int color) {
        this.mDividerSize = mDividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    public ItemVerticalDecoration(int mDividerSize, int color, boolean hasFoot) {
        this(mDividerSize, color);
        this.hasFoot = hasFoot;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter.getItemCount();
        if (hasFoot) {
            // The footer is left out of the count. With 10 items plus a footer, count becomes 10,
            // position 10 gets no offsets and position 9 is treated as last.
            count--;
            if (parent.getChildAdapterPosition(view) >= count) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        int position = parent.getChildAdapterPosition(view);

        // The last item gets the same gap below it as above it, so size 4 gives top 4 and bottom
        // 4; every other item gets a top gap only.
        if (position == count - 1) {    // 最后一项
            outRect.set(0, mDividerSize, 0, mDividerSize);
        } else {
            outRect.set(0, mDividerSize, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // Bars run from the left padding to the measured width minus the right padding, so they
        // stay out of the list's padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The bar is drawn from the child's top edge upward, so it fills the offset gap above
            // it.
            int bottom = view.getTop();
            int top = bottom - mDividerSize;

            if (mPaint != null)
                c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
