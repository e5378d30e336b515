/*
 * Checks the mine tab (tab4) of MainActivity before and after login, and the entries it opens. The
 * first test logs out through PersonalInfoActivity so the tab starts logged out, then logs in
 * again through the screen the head image opens. It checks the shown user data, cache clearing,
 * and the gift, service and profile entries. The second test opens the score exchange screen.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.personal.MyGiftActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;
import com.eltavel.yxhz.module.personal.ServiceActivity;
import com.eltavel.yxhz.module.task.ScoreExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheUserAfterLoginAndOpensItsEntries() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(PersonalInfoActivity.class, new Intent());
        // Logging out here makes the 点击登录 prompt below independent of the login just done.
        host.tap("btnLogout");
        host.settle(1000);

        host.launch(MainActivity.class, new Intent());
        // ivClose dismisses the event popup MainActivity shows on start, so the tabs can be
        // tapped.
        host.tap("ivClose");
        host.tap("tab4");
        assertTrue(host.texts().contains("点击登录"));
        host.tap("civHead");
        assertTrue(host.current() instanceof LoginActivity);
        host.type("etAccount", "test01");
        host.type("etPwd", "123456");
        host.tap("btnLogin");
        host.settle(1500);
        assertTrue(host.current() instanceof MainActivity);
        // the host does not pause the screen under a started one, so the tab is shown again by hand
        host.tap("tab1");
        host.tap("tab4");
        String shown = host.texts();
        // The name and both numbers are checked in one assertion that prints the whole screen text
        // on failure.
        assertTrue(shown, shown.contains("测试玩家") && shown.contains("100") && shown.contains("300"));

        host.tap("itemClear");
        // Clearing the cache shows this toast and resets the size label to 0.00M.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("0.00M"));
        // Each entry is checked by the activity it opens, and back() returns to the tab before the
        // next tap.
        host.tap("itemGift");
        assertTrue(host.current() instanceof MyGiftActivity);
        host.back();
        host.tap("itemService");
        assertTrue(host.current() instanceof ServiceActivity);
        host.back();
        host.tap("civHead");
        assertTrue(host.current() instanceof PersonalInfoActivity);
    }

    @Test
    public void exchangeOpensTheScoreExchangeScreen() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(MainActivity.class, new Intent());
        host.tap("ivClose");
        host.tap("tab4");
        host.tap("tvExchange");
        assertTrue(host.current() instanceof ScoreExchangeActivity);
    }
}
