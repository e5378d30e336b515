/*
 * Checks that WebFragment loads the URL passed in its intent. It also checks that the no-network
 * placeholder shown over WebActivity reloads that activity's WebView when tapped.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.function.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    /** The web fragment loads the page it was opened for. */
    @Test
    public void loadsThePageOfItsIntent() {
        AppHost host = new AppHost();
        String url = AppHost.server().baseUrl() + "/files/h5/3";
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(WebFragment.class).putExtra("url", url));
        // The fragment is found in android.R.id.content, where the host placed it, and its webView
        // field is read directly.
        WebFragment fragment = (WebFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(url, shadowOf(fragment.webView).getLastLoadedUrl());
    }

    /** The no-network placeholder in the web page screen reloads the page when tapped. */
    @Test
    public void noNetworkPlaceholderReloadsThePage() {
        AppHost host = new AppHost();
        String url = AppHost.server().baseUrl() + "/files/h5/3";
        WebActivity screen = host.launch(WebActivity.class, new Intent().putExtra("title", "活动").putExtra("url", url));
        // commitNow attaches the placeholder synchronously, so its layout_no_net view can be found
        // and tapped right after.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoNetworkFragment()).commitNow();
        WebView web = (WebView) host.find("webView");
        // The count is taken before the tap so that loads made while opening the page don't
        // matter; the tap must add exactly one reload.
        int reloads = shadowOf(web).getReloadInvocations();
        host.tap("layout_no_net");
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }
}
