/*
 * Tops up coins as test01 on the charge screen and checks the order each choice sends to the test
 * server.
 */
package com.eltavel.yxhz.module.ub;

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
public class ChargeUbActivityTest {

    /**
     * Top up (then the per-game bound coins): nothing chosen and no pay type are refused; a typed amount with WeChat orders that
     * amount; a preset with Alipay orders the preset and shows the unpaid answer.
     */
    @Test
    public void chargeOrdersChosenAmountAndShowsUnpaid() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(ChargeUbActivity.class, new Intent());
        host.settle(800);
        assertTrue(host.texts().contains("100 UB\n¥10\n300 UB\n¥30\n"));
        assertTrue(host.texts().contains("1元=10平台币，充值即时到账"));
        host.tap("btnCharge");
        assertEquals("请选择要购买的游币数量", ShadowToast.getTextOfLatestToast());

        // The amount field gets focus before typing, as a user's tap would give it.
        host.find("etMoney").requestFocus();
        host.type("etMoney", "066");
        host.tap("btnCharge");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        host.tap("itemWx");
        host.tap("btnCharge");
        host.settle(1000);
        JsonObject order = AppHost.server().lastOrder();
        assertEquals("coin", order.get("kind").getAsString());
        // A typed "066" is ordered as 66, and WeChat is paytype 1.
        assertEquals("66", order.get("money").getAsString());
        assertEquals("1", order.get("paytype").getAsString());
        host.type("etMoney", "60000");
        host.tap("btnCharge");
        host.settle(1000);
        // A typed 60000 is ordered as 50000, so typed amounts are capped there.
        assertEquals("50000", AppHost.server().lastOrder().get("money").getAsString());

        ((ViewGroup) host.find("recycler")).getChildAt(1).performClick();
        host.tap("itemAli");
        host.tap("btnCharge");
        host.settle(1500);
        assertEquals("支付宝在此不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        order = AppHost.server().lastOrder();
        assertEquals("30", order.get("money").getAsString());
        // Alipay is paytype 2; the order is still placed, but the toast says it was not paid.
        assertEquals("2", order.get("paytype").getAsString());

        host.tap("tvBindCoin");
        host.settle(800);
        assertTrue(host.current() instanceof BindCoinListActivity);
        // The bound-coin list shows each game's coins, here 20 for 星辰传说.
        assertTrue(host.texts().contains("游币数量\n星辰传说：20"));
    }
}
