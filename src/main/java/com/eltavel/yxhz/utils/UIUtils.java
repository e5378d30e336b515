package com.eltavel.yxhz.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltavel.yxhz.MyApplication;

public class UIUtils {
    private static final long FADE_DURATION = 300;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whoever posts them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Resources getResources() {
        return MyApplication.getAppContext().getResources();
    }

    /**
     * Drops a runnable still waiting on the main thread.
     */
    public static void removeCallBacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public static void fadeIn(View view) {
        // Starts transparent and visible so the fade is seen even if the view was GONE.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener(null) drops a listener left on this view's animator by an earlier animation.
        view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null);
    }

    /**
     * Fades the view out and then removes it from the layout (GONE).
     */
    public static void fadeOut(final View view) {
        view.animate().alpha(0f).setDuration(FADE_DURATION)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * Gives every tab of tabLayout a width of widthDp. Applied once the tabs are laid out, so it
     * may be called before setupWithViewPager.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int widthDp) {
        tabLayout.post(() -> {
            // The tab strip is the TabLayout's first child; each of its children is one tab view.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int width = DensityUtil.dp2px(tabLayout.getContext(), widthDp);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = width;
                // Weight 0 so the fixed width wins over the strip's equal sharing of space.
                lp.weight = 0;
                tab.setLayoutParams(lp);
            }
        });
    }
}
