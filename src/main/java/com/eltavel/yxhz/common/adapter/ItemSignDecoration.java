/*
 * Spaces out grid items by giving each cell right and bottom offsets sized from the theme's
 * listDivider drawable plus an optional extra size. The divider is made fully transparent, so the
 * strips onDraw paints below and to the right of each child are invisible and only the offsets
 * show as gaps. Which sides get space depends on whether a position falls in the last row or the
 * last column, worked out from the span count and the adapter's item count.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ItemSignDecoration extends RecyclerView.ItemDecoration {

    /**
     * The one theme attribute read in the constructor; the drawable's intrinsic width and height
     * set the base gap.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    /**
     * Extra pixels added to each gap; it stays 0 unless the two-argument constructor sets it.
     */
    private int size = 0;

    public ItemSignDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Alpha 0 hides every strip drawn in onDraw, while the divider is still used for its
        // intrinsic size.
        mDivider.setAlpha(0);
    }

    public ItemSignDecoration(Context context, int size) {
        this(context);
        this.size = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // Any layout manager other than the two grid kinds gets -1. The row and column checks only
        // use the span under their grid branches, so for such managers both return false and every
        // item gets both gaps.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip runs under the child across its side margins, reaches one divider width
            // further right, and is one divider height tall.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip sits right of the child, spanning from its top margin to its bottom
            // margin, one divider width wide.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Counting positions row by row, the last column holds each position where pos + 1 is
            // a multiple of the span, for example 2, 5 and 8 for a span of 3.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds the count down to a multiple of the span, and positions at or past it form
            // the trailing partial row. With 10 items and a span of 3 this gives 9, so only
            // position 9 qualifies; with 9 items no position qualifies.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This is the deprecated overload that RecyclerView's default getItemOffsets calls with the
     * view's layout position. Last-row items get only the right gap and last-column items get only
     * the bottom gap; an item that is both gets the right gap. Every other item gets both: a 10×8
     * divider with size 4 gives a right gap of 14 and a bottom gap of 12.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPos, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRaw(parent, itemPos, spanCount, childCount)) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth() + size, 0);
        } else if (isLastColum(parent, itemPos, spanCount, childCount)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight() + size);
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth() + size, mDivider.getIntrinsicHeight() + size);
        }
    }
}
