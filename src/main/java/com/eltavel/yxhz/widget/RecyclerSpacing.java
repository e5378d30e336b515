package com.eltavel.yxhz.widget;

import android.graphics.Color;
import android.support.v7.widget.OrientationHelper;

/**
 * The old search screen's name for SpaceItemDecoration: a blank gap of the given size below each
 * item.
 */
public class RecyclerSpacing extends SpaceItemDecoration {

    public RecyclerSpacing(int space) {
        // A transparent colour paints nothing, so only the offset of the gap remains.
        super(null, OrientationHelper.VERTICAL, space, Color.TRANSPARENT);
    }
}
