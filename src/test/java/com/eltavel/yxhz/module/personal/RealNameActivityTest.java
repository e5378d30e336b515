/*
 * Tests the real-name screen, launched with the user's name in the "user_name" extra. A valid
 * Chinese name and ID number mark the user as verified, finish the screen and hand back a result.
 * A short name, a number that is too short and a well-formed but invalid number each get their own
 * toast, and the screen stays open.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    @Test
    public void verifiedNameMarksUserAndReturnsResult() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        RealNameActivity a = host.launch(RealNameActivity.class, new Intent().putExtra("user_name", "player2"));
        assertTrue(host.texts().contains("实名认证"));

        host.type("etName", "李四");
        host.type("etIDNum", "11010519491231002X");
        host.tap("btnSubmit");
        host.settle(1500);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserManager.getInstance().getUserInfo().getIsAuth());
        assertTrue(a.isFinishing());
        // The caller receives result code 5 with an "isAuth" extra of 1.
        assertEquals(5, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("isAuth", 0));
    }

    @Test
    public void shortNameAndBadIdNumbersAreRefused() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        host.launch(RealNameActivity.class, new Intent().putExtra("user_name", "player2"));
        // A one-character name fails the name check before the ID number is looked at.
        host.type("etName", "李");
        host.type("etIDNum", "11010519491231002X");
        host.tap("btnSubmit");
        assertEquals("请输入正确的中文姓名", ShadowToast.getTextOfLatestToast());

        host.type("etName", "李四");
        // Ten digits fail the format check.
        host.type("etIDNum", "1101051949");
        host.tap("btnSubmit");
        assertEquals("请输入正确格式的身份证号码", ShadowToast.getTextOfLatestToast());

        // This number differs from the accepted one only in its last character. It passes the
        // format check but is refused as invalid.
        host.type("etIDNum", "110105194912310021");
        host.tap("btnSubmit");
        assertEquals("无效的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof RealNameActivity);
    }
}
