/*
 * Pages over a fixed list of views, each of which serves as its own page key and is added to or
 * removed from the container by position.
 */
package com.eltavel.yxhz.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapterAlt extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapterAlt(List<View> list) {
        views = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal looks the view up by position. That is the same view instantiateItem returned as
        // object.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
