/*
 * Drives the H5 game centre under Robolectric for a logged-in user and checks the address its
 * WebView loads. It then calls the page's MOX JavaScript bridge and the WebView client directly:
 * only alipays links come out as VIEW intents, and a WeChat payment ends in a toast.
 */
package com.eltavel.yxhz.module.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.common.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    /**
     * The H5 game centre opens for the logged-in user; its page's Alipay link (from the bridge or a
     * followed link) goes to the system, any other link given to OPENPAY is ignored, WeChat pay
     * needs WeChat.
     */
    @Test
    public void gameCentreLoadsUserPageAndHandsAlipayLinksOn() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        H5Activity h5 = host.launch(H5Activity.class, new Intent());
        WebView web = (WebView) host.find("webView");
        String url = shadowOf(web).getLastLoadedUrl();
        // The address must end with the agent id, user id 1001 and the name of the account logged
        // in just before launch.
        assertTrue(url, url.endsWith("agentid=" + Constant.agentid + "&userid=1001&username=test01"));

        H5Activity.ISWebJavascriptInterFace mox = (H5Activity.ISWebJavascriptInterFace) shadowOf(web).getJavascriptInterface("MOX");
        // A link outside the alipays scheme starts nothing, so the next started activity stays
        // null.
        mox.OPENPAY("https://pay.example/other");
        assertNull(shadowOf(h5).getNextStartedActivity());
        mox.OPENPAY("alipays://platformapi/startapp?appId=20000067");
        Intent view = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067", view.getDataString());

        // Returning true means the WebView does not load the alipays link itself; it is handed on
        // as a VIEW intent instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        assertEquals("alipays://platformapi/startapp?appId=1", shadowOf(h5).getNextStartedActivity().getDataString());

        // WXPay gets pipe-separated payment fields; with WeChat absent here, only the
        // install-WeChat toast is expected.
        mox.WXPay("wx0|1900000000|wx_prepay|Sign=WXPay|nonce|0|SIGN");
        assertEquals("请安装微信后在进行授权登录", ShadowToast.getTextOfLatestToast());
    }
}
