/*
 * Walks the password-change screen through its checks in order: an empty old password, then a
 * repeat that does not match, then a wrong old password that the server rejects, then a correct
 * change. A correct change ends on LoginActivity, where the new password logs in.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdEditActivityTest {

    @Test
    public void passwordChangeChecksThenLogsOutToLogin() {
        AppHost host = new AppHost();
        String name = Accounts.registerByName(host, "pass123");
        host.launch(PersonalInfoActivity.class, new Intent());
        host.tap("itemChangePwd");
        assertTrue(host.current() instanceof PwdEditActivity);
        host.tap("btnEdit");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        host.type("etPwdOld", "wrong1");
        host.type("etPwd", "newpw1");
        host.type("etPwdRe", "newpw2");
        host.tap("btnEdit");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        host.type("etPwdRe", "newpw1");
        host.tap("btnEdit");
        // The wrong old password is only caught by the request, so the toast is read after
        // waiting.
        host.settle(800);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        host.type("etPwdOld", "pass123");
        host.tap("btnEdit");
        host.settle(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        // Logging in with the new password proves the server stored it.
        host.login(name, "newpw1");
        assertEquals(name, UserManager.getInstance().getUserInfo().getUsername());
    }
}
