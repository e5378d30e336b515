package com.eltavel.yxhz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button of the detail screens: TextProgressBar's states and text, square corners.
 */
public class TextProgressBarNoRadius extends TextProgressBar {

    public TextProgressBarNoRadius(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when inflating from XML.
     */
    public TextProgressBarNoRadius(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
