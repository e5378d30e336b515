/*
 * Checks the four bottom tab labels of MainActivity and that each of the eight entries in its
 * popup menu opens its expected screen. tapMenu opens the popup through the popMenu view and
 * clicks an item inside the popup's content view. The test first taps while logged out to reach
 * the login screen, then logs in and walks the items in order, backing out to MainActivity after
 * each one.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.game.OpenServiceActivity;
import com.eltavel.yxhz.module.game.TopGameActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.main.InviteActivity;
import com.eltavel.yxhz.module.personal.BuyVipActivity;
import com.eltavel.yxhz.module.personal.RecycleAccountActivity;
import com.eltavel.yxhz.module.redpack.RobPackActivity;
import com.eltavel.yxhz.module.ub.ChargeUbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static void tapMenu(AppHost host, int item) {
        // The cast requires MainActivity to be the current screen, which is why the callers back
        // out to it before every tap.
        MainActivity main = (MainActivity) host.current();
        main.findViewById(R.id.popMenu).performClick();
        // The 900 ms wait falls between opening the popup and looking up the item in its content
        // view.
        host.settle(900);
        main.popMenu.getContentView().findViewById(item).performClick();
    }

    @Test
    public void tabsAreLabelledAndMoreMenuOpensEachScreen() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.settle(1000);
        MainActivity main = (MainActivity) host.current();
        assertEquals("首页", ((android.widget.TextView) main.findViewById(R.id.tab1)).getText().toString());
        assertEquals("任务", ((android.widget.TextView) main.findViewById(R.id.tab2)).getText().toString());
        assertEquals("交易", ((android.widget.TextView) main.findViewById(R.id.tab3)).getText().toString());
        assertEquals("我的", ((android.widget.TextView) main.findViewById(R.id.tab4)).getText().toString());

        // Clearing Constant.isLogin directly makes the first menu item lead to LoginActivity
        // instead of its own screen.
        Constant.isLogin = false;
        tapMenu(host, R.id.item1);
        host.settle(900);
        assertTrue(host.current() instanceof LoginActivity);

        host.login("test01", "123456");
        // Logging in can leave screens on top of MainActivity, so back() is pressed until
        // MainActivity is current. The loop inside the for repeats this after each item.
        while (!(host.current() instanceof MainActivity)) {
            host.back();
        }
        // items and screens are parallel arrays: item1 must open RebateActivity, item2
        // RobPackActivity, and so on up to item8 and ChargeUbActivity. Both arrays must keep the
        // same length and order.
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8};
        Class<?>[] screens = {com.eltavel.yxhz.module.rebate.RebateActivity.class, RobPackActivity.class, RecycleAccountActivity.class, BuyVipActivity.class,
                TopGameActivity.class, OpenServiceActivity.class, InviteActivity.class, ChargeUbActivity.class};
        for (int i = 0; i < items.length; i++) {
            tapMenu(host, items[i]);
            host.settle(900);
            // The class is compared exactly, so a redirect to any other screen, such as login,
            // fails here.
            assertEquals(screens[i], host.current().getClass());
            while (!(host.current() instanceof MainActivity)) {
                host.back();
            }
        }
    }
}
