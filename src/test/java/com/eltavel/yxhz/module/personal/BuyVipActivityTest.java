/*
 * Checks the SVIP purchase screen for test01: the package list and the remaining days render, and
 * each buy sends an order. The order's kind, money and pay type are read back from the server's
 * last order.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.eltavel.yxhz.AppHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {

    /**
     * The recommended package and WeChat are chosen at first and order as such (WeChat never answers
     * here); then the 1-month package with Alipay: the order is for it and the unpaid answer shows.
     */
    @Test
    public void buyChosenPackageOrdersItAndShowsUnpaid() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(BuyVipActivity.class, new Intent());
        host.settle(800);
        // The screen texts are joined by newlines, so this checks the 1-month and 3-month packages
        // in list order. A change to the order or the labels breaks it.
        assertTrue(host.texts().contains("1 个月\n¥30\n送 300 UB\n3 个月\n¥78"));
        assertTrue(host.texts().contains("SVIP 剩余 0 天"));
        host.tap("btnBuy");
        host.settle(1000);
        JsonObject order = AppHost.server().lastOrder();
        assertEquals("svip", order.get("kind").getAsString());
        // Before any selection, the order is for 78, the 3-month package, paid with wx.
        assertEquals("78", order.get("money").getAsString());
        assertEquals("wx", order.get("paytype").getAsString());

        ((ViewGroup) host.find("recycler")).getChildAt(0).findViewById(com.eltavel.yxhz.R.id.item).performClick();
        // The first row of recycler is the 1-month package. Its item view is clicked directly, and
        // then ivAliPay switches the payment method.
        host.tap("ivAliPay");
        host.tap("btnBuy");
        host.settle(1500);
        assertEquals("支付宝在此不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        order = AppHost.server().lastOrder();
        assertEquals("30", order.get("money").getAsString());
        assertEquals("ali", order.get("paytype").getAsString());
        // The status unpaid, together with the toast, shows that the order was created but not
        // paid.
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
