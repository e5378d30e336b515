// Small stand-in written for this project for the UMeng share SDK (com.umeng.socialize), which no
// registry serves here. There is no share service to reach: nothing goes over the network.
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by a drawable resource, such as a link's thumbnail. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
