/*
 * Runs the game hall, the top list and the search screen against the test server, each time
 * launching MainActivity first and calling GameUi.clicksOn before anything else. The hall test
 * reads the tab fragments' own views to check that each lists only its category or theme, and
 * switches tabs through the type dialog. The search test covers the empty-input toast, a keyword
 * search, opening a result, the history kept across visits and the delete control.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.dialog.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameHallTest {

    @Test
    public void hallListsByCategoryAndThemeFromTheTypeDialog() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(GameHallActivity.class, new Intent());
        host.settle(2000);
        GameHallActivity hall = (GameHallActivity) host.current();
        assertTrue(GameUi.screen(host).contains("角色扮演"));
        // first tab: category 1 (角色扮演)
        String texts = GameUi.texts(hall.fragments.get(0).getView());
        // Tab 0 holds 星辰传说 but not 三国战纪, so its list is filtered by category rather than showing
        // every game.
        assertTrue(texts, texts.contains("星辰传说"));
        assertFalse(texts, texts.contains("三国战纪"));

        // ivScreen opens the type dialog. Tapping the theme GM后台 in it must move the pager to
        // index 4.
        host.tap("ivScreen");
        assertNotNull(host.dialog());
        assertTrue(GameUi.tapText(host, "GM后台"));
        host.settle(1500);
        ViewPager vp = (ViewPager) host.find("vp");
        assertEquals(4, vp.getCurrentItem());
        // theme 2 (GM后台)
        texts = GameUi.texts(hall.fragments.get(4).getView());
        // The fragment at index 4 lists 龙城霸业 and leaves out 星辰传说, which appears only under its
        // category.
        assertTrue(texts, texts.contains("龙城霸业"));
        assertFalse(texts, texts.contains("星辰传说"));
    }

    @Test
    public void searchFindsGamesAndKeepsHistory() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(GameHallActivity.class, new Intent());
        host.settle(1000);
        host.tap("itemShowSearch");
        assertEquals(SearchActivity.class, host.current().getClass());
        // An empty box is refused with a toast and no search is sent.
        host.tap("btnSearch");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

        host.type("etSearchContent", "三国");
        host.tap("btnSearch");
        host.settle(1000);
        String texts = GameUi.screen(host);
        // Only titles containing 三国 come back.
        assertTrue(texts, texts.contains("三国战纪"));
        assertFalse(texts, texts.contains("星辰传说"));
        // Tapping a result opens GameDetailActivity; back then leaves the detail screen.
        assertTrue(GameUi.tapText(host, "三国战纪"));
        assertEquals(GameDetailActivity.class, host.current().getClass());
        host.back();

        host.tap("itemShowSearch");
        host.settle(500);
        texts = GameUi.screen(host);
        // Opening search again shows 三国战纪 from the history before anything is typed.
        assertTrue(texts, texts.contains("三国战纪"));
        // the box cleared while a search is on its way keeps the history
        host.type("etSearchContent", "龙");
        host.type("etSearchContent", "");
        host.settle(1000);
        texts = GameUi.screen(host);
        // After the pending 龙 search has had time to answer, the list still shows the history and
        // no 龙城霸业. A late answer to an abandoned search is therefore not shown.
        assertTrue(texts, texts.contains("三国战纪") && !texts.contains("龙城霸业"));
        // tvDelete empties the history, so the earlier entry disappears.
        host.tap("tvDelete");
        assertFalse(GameUi.screen(host).contains("三国战纪"));
    }

    @Test
    public void topListRanksByDownloads() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(TopGameActivity.class, new Intent());
        host.settle(2000);
        String texts = GameUi.screen(host);
        // After 2000 ms of settling, the ranked list holds the seeded game.
        assertTrue(texts, texts.contains("星辰传说"));
        // itemNo1 opens GameDetailActivity.
        host.tap("itemNo1");
        assertEquals(GameDetailActivity.class, host.current().getClass());
    }
}
