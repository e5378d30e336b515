/*
 * Two login-screen tests. A wrong password keeps LoginActivity open with an error toast, and
 * retyping the right one signs test01 in. After logout, the WeChat and Alipay buttons only show
 * toasts and leave the app logged out.
 */
package com.eltavel.yxhz.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedThenRightOneLogsIn() {
        AppHost host = new AppHost();
        host.login("test01", "nope");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves LoginActivity current, so its password field can be retyped in
        // place.
        assertTrue(host.current() instanceof LoginActivity);

        host.type("etPwd", "123456");
        host.tap("btnLogin");
        host.settle(1500);
        assertEquals("test01", UserManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void weChatAndAlipaySignInRunButSignNobodyIn() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(com.eltavel.yxhz.module.personal.PersonalInfoActivity.class, new android.content.Intent());
        // Logging out first lets the final Constant.isLogin check show that neither third-party
        // button signed anyone in.
        host.tap("btnLogout");
        host.settle(1000);
        host.launch(LoginActivity.class, new android.content.Intent());
        host.tap("ivWXLogin");
        host.settle(500);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        host.tap("ivAliLogin");
        host.settle(500);
        assertEquals("支付宝登录不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(Constant.isLogin);
    }
}
