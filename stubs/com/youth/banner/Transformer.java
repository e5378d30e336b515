// Small replacement written for this project for the Banner library (com.youth.banner), which no
// registry serves here: only the members the app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change animations for {@link Banner#setBannerAnimation}. Default is the plain slide of the
 * pager, with nothing added to the pages.
 */
public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
