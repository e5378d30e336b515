/*
 * Serves a fixed list of prebuilt page views to a ViewPager. When the pager creates a page, the
 * subclass binds it to its position and it is added to the container. The view itself is the page
 * key and is removed in destroyItem.
 */
package com.eltavel.yxhz.widget.pagers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of page views; a subclass binds page position to its data.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {
    private List<View> views;

    public BannerPagerAdapter(List<?> data, List<View> views) {
        this.views = views;
    }

    public abstract void bindView(View view, int position);

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is reused, so bindView runs again each time the pager re-creates
        // this page.
        View view = views.get(position);
        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
