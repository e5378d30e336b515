/*
 * Changes player2's password on ResetPwdActivity in three submits. Mismatched new entries fail
 * locally, a wrong old password fails after the server answers, and the right old password
 * succeeds and finishes the screen.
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
public class ResetPwdActivityTest {

    @Test
    public void changesThePasswordOfTheLoggedInUser() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        ResetPwdActivity screen = host.launch(ResetPwdActivity.class, new Intent());

        host.type("original_pwd", "wrong1");
        host.type("new_pwd", "abc123");
        host.type("verify_new_pwd", "abc124");
        host.tap("btn_summit");
        // No settle comes before this check, so mismatched entries are rejected before any request
        // is sent.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        host.type("verify_new_pwd", "abc123");
        host.tap("btn_summit");
        host.settle(1500);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        // The new password equals the old one, abc123, and the server still accepts the change.
        host.type("original_pwd", "abc123");
        host.tap("btn_summit");
        host.settle(1500);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
