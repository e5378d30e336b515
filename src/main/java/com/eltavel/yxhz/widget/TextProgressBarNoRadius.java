package com.eltavel.yxhz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button of the detail screens: TextProgressBar's states and text, square corners.
 */
public class TextProgressBarNoRadius extends TextProgressBar {
    /** False while a download-address request is out. */
    private boolean canClick = true;

    public TextProgressBarNoRadius(Context context) {
        super(context);
    }

    public TextProgressBarNoRadius(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setIscanclick(boolean canClick) {
        this.canClick = canClick;
    }
}
