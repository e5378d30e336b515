/*
 * Walks RegisterActivity through registration by phone. The steps are the empty-account check, the
 * phone-number check when a code is asked for, the sending of a code, a wrong code and then the
 * right one. The code that was sent is read back from AppHost.server() with lastSmsCode.
 */
package com.eltavel.yxhz.ui;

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
public class RegisterActivityTest {

    @Test
    public void registersByPhoneWithTheSmsCode() {
        AppHost host = new AppHost();
        RegisterActivity screen = host.launch(RegisterActivity.class, new Intent());

        host.tap("registBT");
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        host.type("login_ed_account", "23700137001");
        host.tap("tv_get_code");
        // 23700137001 is refused with no settle, so the check is local; 13700137001 passes, and
        // after settling the code is sent and a countdown in seconds is shown.
        assertEquals("错误的手机号", ShadowToast.getTextOfLatestToast());

        host.type("login_ed_account", "13700137001");
        host.tap("tv_get_code");
        host.settle(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("秒"));

        // The wrong code always differs from the sent one: 000000, or 111111 when the sent code is
        // 000000.
        host.type("login_ed_yzm", "000000".equals(AppHost.server().lastSmsCode()) ? "111111" : "000000");
        host.type("login_ed_password", "pass1234");
        host.tap("registBT");
        host.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        host.type("login_ed_yzm", AppHost.server().lastSmsCode());
        host.tap("registBT");
        host.settle(1500);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Success finishes the screen and leaves the phone number as the logged-in user's name.
        assertEquals("13700137001", UserManager.getInstance().getUserInfo().getUsername());
    }
}
