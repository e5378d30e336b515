/*
 * Covers phone and user-name registration. A phone sign-up takes a fresh number from Accounts,
 * sends and types the SMS code, accepts the protocol, and lands on MainActivity logged in as that
 * number. The second test shows the refusals for a missing phone, a number already used, a missing
 * code and a wrong code. The third moves to user-name registration and signs in with a fresh name.
 */
package com.eltavel.yxhz.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.Accounts;
import com.eltavel.yxhz.ui.UserProtocolActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterMobileActivityTest {

    @Test
    public void phoneRegistrationWithSmsCodeLogsInAndOpensHome() {
        AppHost host = new AppHost();
        host.launch(LoginActivity.class, new Intent());
        host.tap("tvRegister");
        assertTrue(host.current() instanceof RegisterMobileActivity);
        host.tap("tvProtocol");
        assertTrue(host.current() instanceof UserProtocolActivity);
        assertTrue(host.texts().contains("用户协议"));
        host.back();

        String phone = Accounts.newPhone();
        host.type("etPhone", phone);
        Accounts.sendAndTypeCode(host, "tvSendCode");
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        host.type("etPwd", "pass123");
        ((CheckBox) host.find("cbProtocol")).setChecked(true);
        // Just over a second passes before each tap, the spacing GameDetailDownloadTest gives its
        // one-tap-a-second button.
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(2500);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(phone, UserManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void emptyOrUsedPhoneAndWrongCodeAreRefused() {
        AppHost host = new AppHost();
        host.launch(RegisterMobileActivity.class, new Intent());
        host.settle(1100);
        host.tap("tvSendCode");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The seeded data already holds this number, so sending a code to it is refused.
        host.type("etPhone", "13800138000");
        host.settle(1100);
        host.tap("tvSendCode");
        host.settle(800);
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());

        host.type("etPhone", Accounts.newPhone());
        host.type("etPwd", "pass123");
        ((CheckBox) host.find("cbProtocol")).setChecked(true);
        host.settle(1100);
        host.tap("btnRegister");
        // Registering with no code typed is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Accounts.sendAndTypeCode(host, "tvSendCode");
        String code = AppHost.server().lastSmsCode();
        // The typed code always differs from the last code sent: 222222 if that code was 111111,
        // otherwise 111111.
        host.type("etCode", code.equals("111111") ? "222222" : "111111");
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the phone registration screen open.
        assertTrue(host.current() instanceof RegisterMobileActivity);
    }

    @Test
    public void userNameRegistrationFromThePhoneScreenLogsIn() {
        AppHost host = new AppHost();
        host.launch(RegisterMobileActivity.class, new Intent());
        host.tap("tvUsernameRegister");
        assertTrue(host.current() instanceof RegisterUserNameActivity);
        String name = Accounts.newName();
        host.type("etUsername", name);
        host.type("etPwd", "pass123");
        ((CheckBox) host.find("cbProtocol")).setChecked(true);
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(2500);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(name, UserManager.getInstance().getUserInfo().getUsername());
    }
}
