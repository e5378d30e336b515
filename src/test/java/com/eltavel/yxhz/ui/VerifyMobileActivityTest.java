/*
 * Drives the mobile-verification screen on Robolectric through AppHost and its test server, one
 * step after another. After the login it expects the phone field to hold 13800138000. Each later
 * step is checked by the latest toast: empty-field on a bare submit, code sent, wrong code, then
 * success with the code the server last sent, which must leave BindMobileActivity in front.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.personal.BindMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyMobileActivityTest {

    @Test
    public void verifiesTheBoundPhoneThenOpensBinding() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(VerifyMobileActivity.class, new Intent());
        assertEquals("13800138000", ((EditText) host.find("find_phone")).getText().toString());

        host.tap("btn_summit");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        host.tap("tv_get_code");
        host.settle(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = AppHost.server().lastSmsCode();

        // Types a code that cannot match the one just sent: if the server sent 000000, 111111 is
        // typed instead.
        host.type("find_msg_code", "000000".equals(code) ? "111111" : "000000");
        host.tap("btn_summit");
        host.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        host.type("find_msg_code", code);
        host.tap("btn_summit");
        host.settle(1500);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof BindMobileActivity);
    }
}
