// Small replacement written for this project for the Banner library (com.youth.banner), which no
// registry serves here: only the members the app calls.
package com.youth.banner.listener;

/**
 * Told which banner was tapped: its index in the list given to Banner.setImages.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
