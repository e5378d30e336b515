/*
 * Tests the password change for the seeded account player2. The success test changes abc123 to
 * xyz789 and checks that the session ends: LoginActivity is shown, Constant.isLogin is false and
 * there is no username. It then logs in with the new password and calls ApiManager directly to
 * restore abc123. The second test covers the refusals for an empty old password, a mismatched
 * repeat and a wrong old password.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.net.ApiManager;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void changedPasswordEndsSessionAndLogsInAgain() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        host.launch(ChangePwdActivity.class, new Intent());
        assertTrue(host.texts().contains("修改密码"));

        host.type("etPwdOld", "abc123");
        host.type("etPwd", "xyz789");
        host.type("etPwdRe", "xyz789");
        // On this screen the submit button also has the id btnRegister.
        host.tap("btnRegister");
        host.settle(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        // Both the flag and the cached user info must be cleared for the session to count as
        // ended.
        assertFalse(Constant.isLogin);
        assertEquals(null, UserManager.getInstance().getUserInfo().getUsername());

        host.type("etAccount", "player2");
        host.type("etPwd", "xyz789");
        host.tap("btnLogin");
        host.settle(1500);
        assertEquals("player2", UserManager.getInstance().getUserInfo().getUsername());
        // back to the seed password for the other tests
        ApiManager.getInstance().changePwd(null, host.current(), "xyz789", "abc123");
        // The settle lets the restoring request complete. If the test fails before this point,
        // player2 keeps xyz789, and other tests that log in with abc123 will fail too.
        host.settle(1000);
    }

    @Test
    public void emptyOldMismatchAndWrongOldAreRefused() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        host.launch(ChangePwdActivity.class, new Intent());
        host.tap("btnRegister");
        // Empty fields are refused locally, so the toast is read at once with no settle.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());

        host.type("etPwdOld", "abc123");
        host.type("etPwd", "xyz789");
        host.type("etPwdRe", "xyz780");
        host.tap("btnRegister");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // etPwd still holds xyz789, and the repeat is corrected here, so only the old password is
        // wrong. That check needs the server, hence the settle.
        host.type("etPwdOld", "wrong1");
        host.type("etPwdRe", "xyz789");
        host.tap("btnRegister");
        host.settle(1500);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ChangePwdActivity);
    }
}
