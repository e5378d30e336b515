/*
 * Resets a password by phone on RetrievePasswordActivity. The test submits without a password,
 * asks for a code, submits a wrong code and then the right one. The screen then shows success and
 * the account tied to the phone, test01.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Test
    public void resetsThePasswordWithTheSmsCodeAndShowsTheAccount() {
        AppHost host = new AppHost();
        host.launch(RetrievePasswordActivity.class, new Intent());

        host.type("find_phone", "13800138000");
        host.tap("btn_summit");
        // With a phone filled in but no new password, the submit stops at 请输入密码 before any
        // request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        host.tap("tv_get_code");
        host.settle(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = AppHost.server().lastSmsCode();

        host.type("et_new_pwd", "123456");
        // The wrong code always differs from the sent one: 000000, or 111111 when the sent code is
        // 000000.
        host.type("find_msg_code", "000000".equals(code) ? "111111" : "000000");
        host.tap("btn_summit");
        host.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        host.type("find_msg_code", code);
        host.tap("btn_summit");
        host.settle(1500);
        String texts = host.texts();
        assertTrue(texts, texts.contains("密码修改成功"));
        // The expected account line keeps the screen's spacing exactly, a space before the
        // full-width colon.
        assertTrue(texts, texts.contains("账号 ：test01"));
    }
}
