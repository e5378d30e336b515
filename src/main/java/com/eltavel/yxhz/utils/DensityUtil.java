/*
 * Converts dp to pixels, reads the screen size in pixels, and sets a view's layout width or height
 * in pixels.
 */
package com.eltavel.yxhz.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 11dp at density 1.5 is 16.5,
        // plus 0.5 is 17.0, which gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Sets the layout height of view to px pixels.
     */
    public static void setHeight(int px, View view) {
        // The view must already carry layout params; setting them back makes the view lay itself
        // out again with the new height.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = px;
        view.setLayoutParams(lp);
    }

    /**
     * Sets the layout width of view to px pixels.
     */
    public static void setWidth(int px, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = px;
        view.setLayoutParams(lp);
    }
}
