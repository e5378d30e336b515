/*
 * Pages over a fixed list of ready-made views, adding a page's view to the container when it is
 * created and removing it when it is destroyed.
 */
package com.eltavel.yxhz.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is the page key that isViewFromObject compares by identity. A view can
		// have only one parent, so it must not already be attached elsewhere.
		View v = views.get(position);
		container.addView(v);
		return v;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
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
