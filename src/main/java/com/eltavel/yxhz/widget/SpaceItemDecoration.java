/*
 * Reserves a strip after each list item and paints it in one colour. getItemOffsets asks the
 * RecyclerView for extra room on the right (horizontal) or at the bottom (any other orientation).
 * onDraw then fills exactly that room for each child now laid out. Both branch on the same
 * orientation and space, so the painted rectangle matches the reserved one.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size and colour after each item of a list laid out in the given orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(Context context, int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL is treated as vertical; e.g. space 16 gives
        // outRect (0, 0, 0, 16), a gap below the item.
        if (orientation == OrientationHelper.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == OrientationHelper.HORIZONTAL) {
                // Starts at the child's right edge and spans the reserved width; e.g. right 200
                // and space 16 fills x 200..216.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
