/*
 * Links a ViewPager of fragments to a row of tab views. Clicking a tab moves the pager. Each page
 * change marks the matching tab selected, tells an optional listener and, when an indicator view
 * is set, shifts that view by its left margin. The pager's adapter reads the fragments and
 * tabViews arrays held here, so setTabs must be called after construction and before any page is
 * expected to show.
 */
package com.eltavel.yxhz.download;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

public class PagerTabController implements View.OnClickListener {

    private ViewPager viewPager = null;
    private FragmentPagerAdapter pagerAdapter = null;
    private FragmentManager fragmentManager = null;
    /**
     * Stays empty until setTabs runs, so the adapter reports zero pages at first.
     */
    private Fragment[] fragments = new Fragment[0];
    private View[] tabViews = new View[0];

    private View selectedTab = null;

    private View indicatorView = null;

    private int indicatorWidth = 0;

    private LinearLayout.LayoutParams indicatorParams = null;

    private boolean smoothScroll = false;

    private OnTabChangeListener tabChangeListener = null;

    public PagerTabController(ViewPager viewPager, FragmentManager fragmentManager) {
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        initPager();
    }

    private void initPager() {
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side alive, so with five or fewer tabs no fragment is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The listener learns the new position before the tab highlight changes.
                if (tabChangeListener != null) {
                    tabChangeListener.onTabSelected(position);
                }

                // Clears the old tab before marking the new one, so only one tab is selected at a
                // time.
                resetSelection();
                tabViews[position].setSelected(true);
                selectedTab = tabViews[position];
                if (indicatorView != null) {
                    updateIndicator(position, 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                if (indicatorView != null) {
                    // Runs on every scroll frame, so the indicator follows the drag instead of
                    // jumping when the page settles.
                    updateIndicator(position, positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateIndicator(int position, float positionOffset) {
        // The margin is the fractional page position times one tab's width; position 1 at offset
        // 0.5 with a 120-pixel width gives 180.
        indicatorParams.leftMargin = (int) ((position + positionOffset) * indicatorWidth);
        indicatorView.setLayoutParams(indicatorParams);
    }

    private void resetSelection() {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
    }

    public void selectTab(int index) {
        // Any resulting page change goes through the page listener, which also moves the tab
        // highlight; smoothScroll chooses an animated or an instant change.
        viewPager.setCurrentItem(index, smoothScroll);
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setTabs(Fragment[] fragments, View[] tabViews) {
        this.fragments = fragments;
        this.tabViews = tabViews;
        // Tells the pager that the page count changed after the arrays were replaced.
        pagerAdapter.notifyDataSetChanged();

        // Assumes at least one tab view; the first tab starts selected to match the pager's first
        // page.
        this.tabViews[0].setSelected(true);
        selectedTab = this.tabViews[0];
        for (int i = 0; i < tabViews.length; i++) {
            this.tabViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            // Tabs are matched by view id, so each tab view needs a distinct id; the first match
            // wins.
            if (v.getId() == tabViews[i].getId()) {
                selectTab(i);
                break;
            }
        }
    }

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }
}
