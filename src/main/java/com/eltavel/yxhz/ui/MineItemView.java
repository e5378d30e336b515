package com.eltavel.yxhz.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * A row of the mine tab: the same title / right text / arrow row as ItemView, set from the same
 * ItemView attributes; the tab changes only its right text (the cache size).
 */
public class MineItemView extends ItemView {

    /**
     * The attributes go straight to ItemView; this class adds no state of its own.
     */
    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
