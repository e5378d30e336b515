package com.eltavel.yxhz.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The settings row the C screens name ItemView (left title, right text, arrow, bottom line, read from
 * the ItemView attributes): it is PersonInfoItemView under that name.
 */
public class ItemView extends PersonInfoItemView {

    /**
     * There is only the attribute constructor, so this view can be created from layouts but not
     * from code.
     */
    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
