/*
 * Robolectric test of WebNormalActivity through AppHost and its test server, covering both ways
 * the activity is started: with a url extra and with an info_id extra.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebNormalActivityTest {

    /** A link opens its page's native form; an article the server does not know shows its message. */
    @Test
    public void linkLoadsNativePageAndUnknownArticleShowsMessage() {
        AppHost host = new AppHost();
        String base = AppHost.server().baseUrl();
        host.launch(WebNormalActivity.class, new Intent().putExtra("url", base + "/files/h5/3.html"));
        // A url ending in /files/h5/3.html must end up loading /files/h5/3/native_data/1.html, as
        // recorded by Robolectric's WebView shadow.
        assertEquals(base + "/files/h5/3/native_data/1.html", shadowOf((WebView) host.find("webView")).getLastLoadedUrl());

        // The same host now starts the activity with no url, only info_id 999, which the test
        // server must not know.
        host.launch(WebNormalActivity.class, new Intent().putExtra("info_id", "999"));
        host.settle(1000);
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
    }
}
