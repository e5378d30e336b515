// Small stand-in written for this project for the UMeng share SDK (com.umeng.socialize), which no
// registry serves here. There is no share service to reach: nothing goes over the network.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share service's entry point. */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Results of platform screens; share() here opens none, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
