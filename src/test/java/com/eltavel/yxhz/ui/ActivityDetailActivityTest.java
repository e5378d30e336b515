/*
 * Opens event detail screens through the Intent the events list builds. It checks a gift event's
 * claim and its later claimed state, the login redirect and the empty-gift message, and a link
 * event's pages.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    /** The Intent the events list builds for an event. */
    private static Intent event(String id) {
        return new Intent().putExtra("activity_id", id);
    }

    /** A gift event: the claim shows the code and locks the button; the page shows it claimed later. */
    @Test
    public void claimsTheEventGiftOnce() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        // Event 102 is a gift event; its button starts as "领取礼包".
        ActivityDetailActivity screen = host.launch(ActivityDetailActivity.class, event("102"));
        host.settle(1000);
        Button receive = (Button) screen.findViewById(R.id.btn_receive);
        assertEquals("领取礼包", receive.getText().toString());
        host.tap("btn_receive");
        host.settle(1500);
        Dialog dialog = host.dialog();
        // The claim result is shown in a dialog whose message carries the gift code LONV001.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("LONV001"));
        assertEquals("已领取", receive.getText().toString());
        // After a claim the button reads "已领取" and is disabled.
        assertFalse(receive.isEnabled());
        dialog.dismiss();

        // A fresh launch of the same event must also show it claimed, so that state comes from the
        // server and not the old screen.
        screen = host.launch(ActivityDetailActivity.class, event("102"));
        host.settle(1000);
        receive = (Button) screen.findViewById(R.id.btn_receive);
        assertEquals("已领取", receive.getText().toString());
        assertFalse(receive.isEnabled());
    }

    /** Logged out, the claim sends the user to login; a gift with no codes left shows the server's message. */
    @Test
    public void claimNeedsLoginAndCodesLeft() {
        AppHost host = new AppHost();
        // Logs out first, so the claim has no user.
        UserManager.getInstance().logout();
        host.launch(ActivityDetailActivity.class, event("102"));
        host.settle(1000);
        host.tap("btn_receive");
        assertEquals("登录后可领取", ShadowToast.getTextOfLatestToast());
        // The claim without login shows a toast and opens LoginActivity.
        assertTrue(host.current() instanceof LoginActivity);

        host.login("test01", "123456");
        host.launch(ActivityDetailActivity.class, event("102"));
        host.settle(1000);
        host.tap("btn_receive");
        host.settle(1500);
        // test01's claim uses up the gift, so player2's claim below gets the sold-out message.
        host.dialog().dismiss();
        host.login("player2", "abc123");
        host.launch(ActivityDetailActivity.class, event("102"));
        host.settle(1000);
        host.tap("btn_receive");
        host.settle(1500);
        // This toast text comes from the server's answer.
        assertEquals("礼包已领完", ShadowToast.getTextOfLatestToast());
    }

    /** A link event opens its page; a link in the text opens the news page, once for a double tap. */
    @Test
    public void linkEventOpensItsPages() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        // Event 103 is a link event, so its button reads "查看详情" instead of a claim.
        ActivityDetailActivity screen = host.launch(ActivityDetailActivity.class, event("103"));
        host.settle(1000);
        Button more = (Button) screen.findViewById(R.id.btn_receive);
        assertEquals("查看详情", more.getText().toString());
        host.tap("btn_receive");
        assertTrue(host.current() instanceof WebActivity);
        // The page URL is the server's base URL plus /files/h5/3, passed in the "url" extra.
        assertEquals(AppHost.server().baseUrl() + "/files/h5/3", host.current().getIntent().getStringExtra("url"));
        host.back();

        WebView page = (WebView) screen.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String link = AppHost.server().baseUrl() + "/files/h5/3.html";
        // The client takes over the link, so the WebView does not load it itself.
        assertTrue(client.shouldOverrideUrlLoading(page, link));
        // A second call right after the first, as in a double tap, is also taken over.
        assertTrue(client.shouldOverrideUrlLoading(page, link));
        host.settle(300);
        assertTrue(host.current() instanceof WebNormalActivity);
        host.back();
        // One back press returns to the detail screen, so the two link taps opened only one news
        // page.
        assertTrue(host.current() == screen);
    }
}
