/*
 * Drives WebActivity over a test-server H5 page and calls its JavaScript bridge, registered as
 * "MOX", directly from Java. One test takes the order literal out of the page source and follows
 * it through GMPayActivity. It covers the missing pay-type check, an Alipay attempt that leaves an
 * unpaid order, and a UB payment that lowers the stored coin balance and returns to the same
 * WebActivity. The other test checks which links OPENPAY hands to the system and what WXPay says
 * without WeChat.
 */
package com.eltavel.yxhz.module.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.utils.UserManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The bridge the activity registered for the page under the name "MOX". */
    static Object bridge(AppHost host) {
        // getJavascriptInterface returns the object the activity registered under that name;
        // callers cast it to WebActivity.ISWebJavascriptInterFace.
        return shadowOf((WebView) host.find("webView")).getJavascriptInterface("MOX");
    }

    /**
     * Reads the page body as UTF-8 so the test sees the same checkOrder call the page contains;
     * try-with-resources closes the stream.
     */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A GM game's page (as the account picker opens it) orders its product through MOX.checkOrder:
     * the GM pay screen shows the order; no pay type is refused, Alipay makes an unpaid order,
     * UB balance pays it.
     */
    @Test
    public void gmPageOrderIsPaidThroughGmPayScreen() throws Exception {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        // The username query parameter is what the pay screen later shows as the account,
        // xh_test01_1.
        String url = AppHost.server().baseUrl() + "/files/h5/1?username=xh_test01_1";
        Intent intent = new Intent().putExtra("title", "GM游戏").putExtra("url", url).putExtra("name", "星辰传说");
        WebActivity web = host.launch(WebActivity.class, intent);
        // The activity loads the url extra unchanged.
        assertEquals(url, shadowOf((WebView) host.find("webView")).getLastLoadedUrl());

        // Because . does not match newlines, the whole call must sit on one line. The lazy group
        // ends at the first } that is followed by )), so nested braces inside the literal still
        // match.
        Matcher m = Pattern.compile("MOX\\.checkOrder\\(JSON\\.stringify\\((\\{.*?\\})\\)\\)").matcher(page(url));
        assertTrue(m.find());
        ((WebActivity.ISWebJavascriptInterFace) bridge(host)).checkOrder(m.group(1));
        // The bridge call starts GMPayActivity; settling lets it come to the top before its text
        // is read.
        host.settle(300);
        assertTrue(host.current() instanceof GMPayActivity);
        String gm = host.texts();
        assertTrue(gm, gm.contains("账号：xh_test01_1\n游戏：星辰传说\n商品：60元宝\n说明：首充礼包\n金额：6 元\nUB 余额 "));
        // The UB balance is read from the screen, so the later check works for any seeded balance.
        // For example, a balance of 100 makes the expected coin string "40.00" after the 60 is
        // taken.
        int coins = Integer.parseInt(gm.replaceAll("(?s).*UB 余额 (\\d+).*", "$1"));

        host.tap("btnPay");
        // With no radio button chosen, tapping pay only shows this toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) host.find("rbAli")).setChecked(true);
        host.tap("btnPay");
        host.settle(1500);
        // Alipay is refused here, yet an order is still created: the server's last order records
        // kind gm, money 6, paytype zfb and status unpaid.
        assertEquals("支付宝在此不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        JsonObject order = AppHost.server().lastOrder();
        assertEquals("gm", order.get("kind").getAsString());
        assertEquals("6", order.get("money").getAsString());
        assertEquals("zfb", order.get("paytype").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());

        ((RadioButton) host.find("rbUb")).setChecked(true);
        host.tap("btnPay");
        host.settle(1000);
        assertTrue(host.texts().contains("充值成功"));
        // The UB payment is sent as paytype ptb. The user info held by UserManager then shows the
        // new balance with two decimals.
        assertEquals("ptb", AppHost.server().lastOrder().get("paytype").getAsString());
        assertEquals((coins - 60) + ".00", UserManager.getInstance().getUserInfo().getGame_coin());
        // button1 is the dialog's positive button; pressing it must leave the very same
        // WebActivity instance on top.
        host.dialog().findViewById(android.R.id.button1).performClick();
        host.settle(300);
        assertTrue(host.current() == web);
    }

    /**
     * The page's own Alipay button hands the alipays:// link to the system, and no other link;
     * WeChat pay needs WeChat.
     */
    @Test
    public void pagePayButtonsGoToAlipayOrAskForWechat() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        String url = AppHost.server().baseUrl() + "/files/h5/1?username=xh_test01_1";
        WebActivity web = host.launch(WebActivity.class, new Intent().putExtra("title", "GM游戏").putExtra("url", url));
        WebActivity.ISWebJavascriptInterFace mox = (WebActivity.ISWebJavascriptInterFace) bridge(host);
        // An alipays: link is started as an ACTION_VIEW intent carrying the link as its data.
        mox.OPENPAY("alipays://platformapi/startapp?appId=20000067");
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067", view.getDataString());
        mox.OPENPAY(url);
        // An ordinary page url passed to OPENPAY starts no activity.
        assertNull(shadowOf(web).getNextStartedActivity());
        // The WXPay argument is one pipe-separated string of seven fields. With WeChat absent, the
        // only effect checked is the toast.
        mox.WXPay("wx0|1900000000|wx_prepay|Sign=WXPay|nonce|0|SIGN");
        assertEquals("请安装微信后在进行授权登录", ShadowToast.getTextOfLatestToast());
    }
}
