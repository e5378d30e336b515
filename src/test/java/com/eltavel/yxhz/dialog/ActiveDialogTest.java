/*
 * Follows the home screen's activity dialog through its gates in order. A logged-out claim sends
 * the user to LoginActivity with a toast. A freshly registered account with no phone is sent on to
 * BindMobileActivity. Only after both does the claim give a points toast. After each detour the
 * test expects the dialog to be back on MainActivity.
 */
package com.eltavel.yxhz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.Accounts;
import com.eltavel.yxhz.module.personal.BindMobileActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveDialogTest {

    @Test
    public void claimAsksForLoginThenPhoneThenPaysPoints() {
        AppHost host = new AppHost();
        // A new account is registered on each run, so it starts with no phone bound and the bind
        // gate is reached.
        String name = Accounts.registerByName(host, "pass123");
        host.launch(PersonalInfoActivity.class, new Intent());
        host.tap("btnLogout");
        // Settling lets the logout finish before MainActivity is launched logged out.
        host.settle(1000);

        host.launch(MainActivity.class, new Intent());
        host.settle(1000);
        // The dialog shows even with no user logged in.
        assertNotNull(host.dialog());
        host.tap("ivActive");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        host.type("etAccount", name);
        host.type("etPwd", "pass123");
        host.tap("btnLogin");
        host.settle(2000);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(name, UserManager.getInstance().getUserInfo().getUsername());

        assertNotNull(host.dialog());
        host.tap("ivActive");
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof BindMobileActivity);
        host.type("etMobile", Accounts.newPhone());
        // The code is sent from tvSendCode and typed by the Accounts helper before btnSure is
        // tapped.
        Accounts.sendAndTypeCode(host, "tvSendCode");
        host.tap("btnSure");
        host.settle(1000);
        assertTrue(host.current() instanceof MainActivity);

        assertNotNull(host.dialog());
        host.tap("ivActive");
        host.settle(1000);
        assertEquals("领取成功，获得100积分", ShadowToast.getTextOfLatestToast());
        // A successful claim leaves the dialog open.
        assertNotNull(host.dialog());
    }
}
