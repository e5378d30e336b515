/*
 * Resets a password by SMS code, starting from the login screen's forgot link, then logs in with
 * the new password. Also checks the refusals for an empty or unregistered phone, an empty code and
 * a wrong code. Accounts.sendAndTypeCode fills etCode with the server's last SMS code, so the
 * wrong-code check overwrites it afterwards.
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
public class FindPwdActivityTest {

    @Test
    public void passwordResetBySmsCodeThenLogin() {
        AppHost host = new AppHost();
        String phone = Accounts.registerByPhone(host, "pass123");
        host.launch(LoginActivity.class, new Intent());
        host.tap("tvForgetPwd");
        assertTrue(host.current() instanceof FindPwdActivity);
        host.type("etPhone", phone);
        Accounts.sendAndTypeCode(host, "tvSendCode");
        host.type("etPwd", "newpw1");
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(1000);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        host.type("etAccount", phone);
        host.type("etPwd", "newpw1");
        host.tap("btnLogin");
        host.settle(1500);
        // The stored username is the phone number itself, because the account was registered by
        // phone.
        assertEquals(phone, UserManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void emptyOrUnknownPhoneAndWrongCodeAreRefused() {
        AppHost host = new AppHost();
        host.launch(FindPwdActivity.class, new Intent());
        host.settle(1100);
        host.tap("tvSendCode");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A well-formed number with no account passes the local check and is then refused by the
        // server.
        host.type("etPhone", "13011112222");
        host.settle(1100);
        host.tap("tvSendCode");
        host.settle(800);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        host.type("etPhone", "13800138000");
        host.settle(1100);
        // With a registered number but no code yet, the submit is refused locally before any
        // request is sent.
        host.tap("btnRegister");
        assertEquals("验证码为空，请输入验证码", ShadowToast.getTextOfLatestToast());
        Accounts.sendAndTypeCode(host, "tvSendCode");
        String code = AppHost.server().lastSmsCode();
        // As in ChangeMobileActivityTest, this picks a code that is sure to differ from the one
        // just sent.
        host.type("etCode", code.equals("111111") ? "222222" : "111111");
        host.type("etPwd", "whatever");
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
