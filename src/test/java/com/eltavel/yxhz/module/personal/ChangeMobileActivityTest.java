/*
 * Registers a user by phone and opens the phone entry, which for such a user is
 * ChangeMobileActivity. The old number is proved by SMS code, with a wrong code refused first. A
 * fresh number is then bound and checked both in UserManager and as the masked text on the
 * profile.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeMobileActivityTest {

    @Test
    public void oldPhoneIsCheckedByCodeThenNewPhoneIsBound() {
        AppHost host = new AppHost();
        String old = Accounts.registerByPhone(host, "pass123");
        host.launch(PersonalInfoActivity.class, new Intent());
        host.tap("itemBindPhone");
        assertTrue(host.current() instanceof ChangeMobileActivity);
        Accounts.sendAndTypeCode(host, "tvSendCode");
        // The code was sent to the registered number, which shows that the first step verifies the
        // old phone.
        assertEquals(old, AppHost.server().lastSmsMobile());
        String code = AppHost.server().lastSmsCode();
        // Picks a code that is sure to differ from the real one: 222222 when the real code is
        // 111111, otherwise 111111.
        host.type("etCode", code.equals("111111") ? "222222" : "111111");
        host.tap("btnSure");
        host.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.type("etCode", code);
        host.tap("btnSure");
        host.settle(800);
        // After the right code, the screen moves on to the step that takes the new number.
        assertTrue(host.texts().contains("绑定"));

        String phone = Accounts.newPhone();
        host.type("etMobile", phone);
        Accounts.sendAndTypeCode(host, "tvSendCode");
        host.tap("btnSure");
        host.settle(1000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PersonalInfoActivity);
        assertEquals(phone, UserManager.getInstance().getUserInfo().getMobile());
        assertTrue(host.texts().contains(phone.substring(0, 3) + "****" + phone.substring(7)));
    }
}
