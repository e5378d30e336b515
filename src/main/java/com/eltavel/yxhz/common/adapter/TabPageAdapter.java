/*
 * Feeds a view pager with a fixed list of fragments and, optionally, a matching list of tab
 * titles; the page count follows the fragment list.
 */
package com.eltavel.yxhz.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.eltavel.yxhz.common.base.BaseFragment;

import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseFragment> list;

    public TabPageAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> list) {
        super(fm);
        this.titles = titles;
        this.list = list;
    }


    /**
     * Leaves titles null; only the three-argument constructor supplies page titles.
     */
    public TabPageAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance held in the list. FragmentPagerAdapter calls this only
        // when no fragment for that position is already attached.
        return list.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            // Any exception from the base class is printed, and null is returned instead of a
            // fragment.
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read with the same index as fragments, so both lists need the same order and
        // length.
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
