/*
 * Checks the server-opening lists and the home version screens against seeded games. The first
 * test reads the today, tomorrow and history pages of OpenServiceActivity. For each page, tab
 * selects the tab, settles and collects the text of the fragment with the same index. The second
 * test opens version lists from the home items and switches lists with iv2 and iv1. It then
 * follows a GM game through sub-account choice into a WebActivity.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenServiceTest {

    private static String tab(AppHost host, OpenServiceActivity a, int i) {
        ((TabLayout) host.find("tabLayout")).getTabAt(i).select();
        host.settle(1500);
        // The fragment index must equal the tab index, or the text would come from a page other
        // than the one just selected.
        return GameUi.texts(a.fragments.get(i).getView());
    }

    @Test
    public void openServiceTodayTomorrowAndHistory() {
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.launch(OpenServiceActivity.class, new Intent());
        host.settle(1500);
        OpenServiceActivity a = (OpenServiceActivity) host.current();
        String today = GameUi.texts(a.fragments.get(0).getView());
        assertTrue(today, today.contains("龙城霸业") && today.contains("S2区"));
        // A game listed under history must not appear today, and the history check below tests the
        // reverse.
        assertFalse(today, today.contains("星辰传说"));
        String tomorrow = tab(host, a, 1);
        assertTrue(tomorrow, tomorrow.contains("三国战纪") && tomorrow.contains("S3区"));
        String history = tab(host, a, 2);
        assertTrue(history, history.contains("星辰传说"));
        assertFalse(history, history.contains("龙城霸业"));

        assertTrue(GameUi.tapText(host, "星辰传说"));
        assertEquals(GameDetailActivity.class, host.current().getClass());
    }

    @Test
    public void homeVersionListsAndTheGmSwitchAndAGmGameThroughItsSubAccount() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        host.tap("item1");
        assertEquals(GameVersionActivity.class, host.current().getClass());
        host.settle(1000);
        String texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("变态版") && texts.contains("仙侠奇缘"));
        assertFalse(texts, texts.contains("三国战纪"));
        host.back();

        host.tap("item3");
        host.settle(1000);
        texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("GM版") && texts.contains("三国战纪"));
        // iv2 shows a list without this game, and iv1 brings it back before the tap.
        host.tap("iv2");
        host.settle(1000);
        assertFalse(GameUi.screen(host).contains("三国战纪"));
        host.tap("iv1");
        host.settle(1000);
        assertTrue(GameUi.tapText(host, "三国战纪"));
        assertEquals(SelectAccountActivity.class, host.current().getClass());
        host.settle(1000);
        assertTrue(GameUi.tapText(host, "xh_test01_3"));
        assertEquals(WebActivity.class, host.current().getClass());
        assertEquals("GM游戏", ((TextView) host.find("tvTitle")).getText().toString());
        // The address is the test server's base, then the game's h5 path, with the chosen
        // sub-account as username.
        assertEquals(AppHost.server().baseUrl() + "/files/h5/3?username=xh_test01_3",
                shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
    }
}
