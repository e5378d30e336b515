/*
 * Registers a user without a phone, then checks the bind screen: the refusal of an empty number, a
 * number already in use, and a successful bind with a fresh number and its SMS code. After the
 * bind, the profile shows the masked number and the change-phone entry.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    @Test
    public void bindPhoneChecksThenBindsAndProfileShowsIt() {
        AppHost host = new AppHost();
        Accounts.registerByName(host, "pass123");
        host.launch(PersonalInfoActivity.class, new Intent());
        assertTrue(host.texts().contains("未绑定"));
        host.tap("itemBindPhone");
        assertTrue(host.current() instanceof BindMobileActivity);
        host.tap("tvSendCode");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        host.type("etMobile", "13800138000");
        host.tap("tvSendCode");
        host.settle(800);
        // 13800138000 is already held by an existing account, so the send is refused with the
        // already-used toast.
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());

        String phone = Accounts.newPhone();
        host.type("etMobile", phone);
        Accounts.sendAndTypeCode(host, "tvSendCode");
        host.tap("btnSure");
        host.settle(1000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PersonalInfoActivity);
        String shown = host.texts();
        // The mask keeps the first 3 and the last 4 digits of the 11-digit number, so 13712345678
        // shows as 137****5678.
        assertTrue(shown, shown.contains(phone.substring(0, 3) + "****" + phone.substring(7)) && shown.contains("换绑手机"));
    }
}
