/*
 * Mounts each page in a bare AppCompatActivity and checks what it shows. The promise page loads
 * its address with JavaScript on, the single page shows its no-data panel with the coming-soon
 * text, and the H5 page shows its WebView and login button. show commits with commitNow, so the
 * fragment's view exists before the settle and the return.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The generation-B pages, each shown in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class BFragmentsTest {

    static View show(Fragment f) {
        // setup takes the activity to the resumed state, so the added fragment has its view
        // created and visible.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // This AppHost serves only to settle 300 ms of pending work.
        new AppHost().settle(300);
        return f.getView();
    }

    @Test
    public void promisePageLoadsItsAddress() {
        View v = show(PromiseFragment.newInstance());
        WebView web = v.findViewById(R.id.webView);
        assertEquals(PromiseFragment.url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void singlePageShowsComingSoon() {
        View v = show(SingleFragment.newInstance());
        assertEquals(View.VISIBLE, v.findViewById(R.id.panelNoData).getVisibility());
        assertEquals("敬请期待", ((TextView) v.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void h5PageShowsItsViews() {
        View v = show(H5Fragment.newInstance());
        // isShown needs the view and all its ancestors to be visible, so the check also covers the
        // fragment being attached.
        assertTrue(v.findViewById(R.id.webH5).isShown());
        assertTrue(v.findViewById(R.id.btnToLogin).isShown());
    }
}
