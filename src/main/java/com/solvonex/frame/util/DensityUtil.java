package com.solvonex.frame.util;

import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {

    /**
     * Sets the view's layout height in pixels; a view not yet in a layout gets new params.
     */
    public static void setHeight(int height, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view not yet in a layout gets params that are MATCH_PARENT wide; its parent
            // converts them when the view is added.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
