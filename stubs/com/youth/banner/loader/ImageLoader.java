// Small replacement written for this project for the Banner library (com.youth.banner), which no
// registry serves here: only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's way of putting one banner image (path as given to Banner.setImages) into a view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
