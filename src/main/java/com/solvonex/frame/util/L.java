package com.solvonex.frame.util;

import android.util.Log;

/**
 * Log that writes only while {@link FL#isDebug} is on.
 */
public class L {

    private static final String TAG = "frame";

    /**
     * While debug is off, messages are dropped, not kept for later.
     */
    public static void e(String msg) {
        if (FL.isDebug) {
            Log.e(TAG, msg);
        }
    }
}
