/*
 * Feeds a ViewPager a fixed list of BaseFragment pages, one per position, with optional tab titles
 * read by position from a parallel list.
 */
package com.eltavel.yxhz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.eltavel.yxhz.base.BaseFragment;

import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> list;
    private List<String> titles;

    public TabPageAdapter(FragmentManager fm,
                          List<String> titles,
                          List<BaseFragment> list) {
        super(fm);
        this.titles = titles;
        this.list = list;
    }

    /**
     * Leaves titles null, so getPageTitle only works when the three-argument constructor was used.
     */
    public TabPageAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any exception thrown by FragmentPagerAdapter.instantiateItem is printed and swallowed,
        // and null is returned for that page instead.
        Fragment fragment = null;

        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, and getPageTitle reads titles at the
        // same index, so titles needs at least as many entries.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
