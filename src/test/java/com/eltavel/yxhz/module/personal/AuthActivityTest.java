/*
 * Registers a fresh user and walks the real-name form: an empty submit, an ID that is too short,
 * an 18-character ID that is refused, and finally a valid one. Each step is judged by the latest
 * toast. Success returns to the profile, which must then show 已认证 in place of 未认证.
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
public class AuthActivityTest {

    @Test
    public void realNameChecksTheIdThenProfileShowsVerified() {
        AppHost host = new AppHost();
        Accounts.registerByName(host, "pass123");
        host.launch(PersonalInfoActivity.class, new Intent());
        assertTrue(host.texts().contains("未认证"));
        host.tap("itemAuthRealName");
        assertTrue(host.current() instanceof AuthActivity);
        host.tap("btnSubmit");
        assertEquals("请输入正确的中文姓名", ShadowToast.getTextOfLatestToast());
        host.type("etName", "张三");
        // A 10-digit value fails the format check before the number itself is judged.
        host.type("etIDNum", "1101051949");
        host.tap("btnSubmit");
        assertEquals("请输入正确格式的身份证号码", ShadowToast.getTextOfLatestToast());
        // This value has the right length and format, but it differs from the accepted number
        // below only in its last character, and it is refused as invalid.
        host.type("etIDNum", "110105194912310021");
        host.tap("btnSubmit");
        assertEquals("无效的身份证号码", ShadowToast.getTextOfLatestToast());
        host.type("etIDNum", "11010519491231002X");
        host.tap("btnSubmit");
        host.settle(1000);
        // Only the valid submission waits on the server, so only this step needs a settle. The
        // earlier refusals are read right after the tap.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PersonalInfoActivity);
        assertTrue(host.texts().contains("已认证"));
    }
}
