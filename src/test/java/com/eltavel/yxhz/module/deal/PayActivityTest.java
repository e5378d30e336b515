/*
 * Runs the checkout for test01 from a listing's detail, through the buyer's notice, to
 * PayActivity, and checks the order the test server records for each payment type. PayTask's
 * canned result is set inside a test and cleared after each one, so a paid result cannot leak into
 * the next test. Without a canned result, the Alipay step reports it is unavailable and the order
 * ends cancelled.
 */
package com.eltavel.yxhz.module.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.eltavel.yxhz.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void unpaidAgain() {
        PayTask.setResultForTest(null);
    }

    /** From the listing's detail: buyer's notice, then the checkout screen. */
    private AppHost toPay(String dealId) {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        Intent intent = new Intent();
        intent.putExtra("id", dealId);
        host.launch(DealDetailActivity.class, intent);
        host.settle(1000);
        host.tap("btnBuy");
        // The close button stays disabled until the notice is ticked, so cbRead must be tapped
        // before btnClose.
        assertFalse(((Button) host.find("btnClose")).isEnabled());
        host.tap("cbRead");
        host.tap("btnClose");
        host.settle(500);
        assertTrue(host.current() instanceof PayActivity);
        return host;
    }

    @Test
    public void aliPayOrderIsUnpaidAndCancelled() {
        AppHost host = toPay("5");
        assertTrue(host.texts().contains("街头篮球 全明星阵容"));
        assertTrue(host.texts().contains("¥66"));

        host.tap("btnPay");
        // With no payment item selected, btnPay is refused with a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        host.tap("itemAli");
        host.tap("btnPay");
        host.settle(1500);
        assertEquals("支付宝在此不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        JsonObject order = AppHost.server().lastOrder();
        assertEquals("ali", order.get("paytype").getAsString());
        // The order's money is stored as a two-decimal string, so the ¥66 shown becomes 66.00.
        assertEquals("66.00", order.get("money").getAsString());
        assertEquals("canceled", order.get("status").getAsString());
        assertTrue(host.current() instanceof PayActivity);
    }

    @Test
    public void weChatOrderIsCreatedAndStaysUnpaid() {
        AppHost host = toPay("2");
        host.tap("itemWX");
        host.tap("btnPay");
        host.settle(1500);
        JsonObject order = AppHost.server().lastOrder();
        assertEquals("wx", order.get("paytype").getAsString());
        assertEquals("268.00", order.get("money").getAsString());
        // The WeChat order for deal 2 is created at 268.00 but left unpaid, and the screen stays
        // on checkout.
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(host.current() instanceof PayActivity);
    }

    @Test
    public void paidOrderShowsTheResultScreen() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("memo", "");
        paid.put("result", "");
        // The result is set before toPay, so the canned map is in place when btnPay starts the
        // Alipay task.
        PayTask.setResultForTest(paid);
        AppHost host = toPay("1");
        host.tap("itemAli");
        host.tap("btnPay");
        host.settle(1500);
        // The canned result sends the buyer to PyaResultActivity, whose text reports the purchase.
        assertTrue(host.current() instanceof PyaResultActivity);
        assertTrue(host.texts().contains("购买成功"));
    }
}
