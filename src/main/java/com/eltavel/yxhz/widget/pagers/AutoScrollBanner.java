/*
 * Stacks a ViewPager under a row of point views in one FrameLayout. When auto-scroll is on, a
 * self-reposting Runnable on the view's handler moves the pager one page every 3000 ms.
 * setAutoScroll starts or stops that loop, and detaching from the window drops any pending run.
 * setViewList builds the points, one per page view, apart from the pager's adapter.
 */
package com.eltavel.yxhz.widget.pagers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Banner: a pager of page views with a row of points, moving to the next page every 3 s when set
 * to scroll.
 */
public class AutoScrollBanner extends FrameLayout {
    private ViewPager pager;
    private LinearLayout points;
    private boolean autoScroll;
    /**
     * Wraps to the first page after the last; e.g. with 4 pages, item 3 goes to (3 + 1) % 4 = 0. A
     * missing or empty adapter skips the move, but the loop still goes on.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            }
            // Reposts only while autoScroll is true; setAutoScroll(false) also removes the pending
            // run, so no further page move happens.
            if (autoScroll) {
                postDelayed(this, 3000);
            }
        }
    };

    public AutoScrollBanner(Context context) {
        this(context, null);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Clearing the pending run first keeps a single 3 s chain even when setAutoScroll(true) is
        // called repeatedly; each extra chain would make pages move faster.
        removeCallbacks(next);
        if (autoScroll) {
            postDelayed(next, 3000);
        }
    }

    public void setPointIsVisible(boolean visible) {
        points.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewList(List<View> views) {
        points.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View point = new View(getContext());
            point.setBackgroundColor(0xffffffff);
            // Sizes are raw pixels: a 12 by 12 square with 6 px on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 6, 6, 6);
            points.addView(point, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the Runnable would keep reposting itself after the view has left the
        // window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
