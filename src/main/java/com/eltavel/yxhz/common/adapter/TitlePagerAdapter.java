package com.eltavel.yxhz.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager whose pages carry titles (for TabLayout.setupWithViewPager). The page count is the
 * number of fragments; titles beyond it are not shown.
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private String[] titles;

    public TitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions it holds no fragment for yet, so the
        // list supplies the instances.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
