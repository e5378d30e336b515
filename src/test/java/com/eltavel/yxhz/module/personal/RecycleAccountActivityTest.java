/*
 * Recycles a seeded sub-account and redeems it again. Each step reads the toast or the screen
 * text.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecycleAccountActivityTest {

    /**
     * Recycle a sub-account: the dialog asks for the server and the SMS code (each empty field and a
     * wrong code say so); the account leaves the list and shows in the records, where it is redeemed.
     */
    @Test
    public void recycleAccountWithSmsCodeThenRedeemIt() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(RecycleAccountActivity.class, new Intent());
        assertTrue(host.texts().contains("小号：xh_test01_1\n星辰传说"));

        host.tap("card");
        assertTrue(host.texts().contains("星辰传说\nxh_test01_1\n164\n小号累计充值 328元，回收后不可找回"));
        host.tap("btnSure");
        assertEquals("请输入区服名称", ShadowToast.getTextOfLatestToast());
        host.type("etServerName", "S1区");
        host.tap("btnSure");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        host.tap("btnGetCode");
        host.settle(800);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The SMS code goes to the logged-in account's mobile number.
        assertEquals("13800138000", AppHost.server().lastSmsMobile());
        // Chooses a code that is sure to differ from the one the server sent, whichever that was.
        host.type("etCode", "000000".equals(AppHost.server().lastSmsCode()) ? "111111" : "000000");
        host.tap("btnSure");
        host.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.type("etCode", AppHost.server().lastSmsCode());
        host.tap("btnSure");
        host.settle(1500);
        assertEquals("回收成功，获得164平台币", ShadowToast.getTextOfLatestToast());
        // After recycling, the sub-account no longer shows in the list.
        assertFalse(host.texts().contains("xh_test01_1"));

        host.tap("tvDone");
        host.settle(800);
        assertTrue(host.current() instanceof RecycleRecordActivity);
        // The records page shows one entry, 164 in totals, the game, the account and its 328 yuan
        // of top-ups.
        assertTrue(host.texts().contains("回收记录\n1\n164\n164 UB\n星辰传说\n小号：xh_test01_1\n累计充值 328 元"));
        host.tap("tvRedeem");
        // Redeeming costs 169 coins, which is more than the 164 gained from recycling.
        assertTrue(host.texts().contains("赎回需要支付 169游币，确定赎回吗？"));
        host.tap("btnSure");
        host.settle(1000);
        // After redemption the records show zero entries and zero totals, and going back lists the
        // account again.
        assertTrue(host.texts().contains("回收记录\n0\n0\n"));
        host.back();
        assertTrue(host.texts().contains("小号：xh_test01_1\n星辰传说"));
    }
}
