package com.eltavel.yxhz.common.adapter;

import android.view.View;

import com.eltavel.yxhz.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The pager over ready-made views (one page per view) under the name the image viewer uses.
 */
public class ImagePagerAdapter extends ViewPagerAdapter {

    /**
     * A list of a View subclass is accepted by treating it as List<View>.
     */
    @SuppressWarnings("unchecked")
    public ImagePagerAdapter(List<? extends View> views) {
        super((List<View>) views);
    }
}
