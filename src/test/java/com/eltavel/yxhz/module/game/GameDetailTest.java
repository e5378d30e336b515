/*
 * Exercises the detail screen of game id 1 in four tests. Collecting first needs login and then
 * toggles. The welfare content claims and then copies a gift and opens the event, screenshot and
 * share screens. The gift usage dialog shows the date span, and the deals tab lists only this
 * game's listings. Each test launches MainActivity before the detail screen, and detail builds the
 * launch intent with the GAME_ID extra.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.ShareActivity;
import com.eltavel.yxhz.module.function.LookImageActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.personal.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    private static Intent detail(String id) {
        return new Intent().putExtra(GameDetailActivity.GAME_ID, id);
    }

    @Test
    public void collectNeedsLoginThenCollectsAndUncollects() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(GameDetailActivity.class, detail("1"));
        host.settle(1500);
        // Forcing the logged-out state makes the collect tap open LoginActivity.
        Constant.isLogin = false;
        host.tap("tvCollection");
        host.settle(1000);
        assertEquals(LoginActivity.class, host.current().getClass());

        host.login("test01", "123456");
        // The screen is launched again after login so that it loads with the session and the
        // user's collect state.
        host.launch(GameDetailActivity.class, detail("1"));
        host.settle(1500);
        String texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("星辰传说"));
        // The game's size shows with two decimals and an M suffix.
        assertTrue(texts, texts.contains("120.00M"));
        assertTrue(texts, texts.contains("收藏"));
        host.tap("tvCollection");
        host.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(GameUi.screen(host).contains("已收藏"));

        // The collection list must now include the game just collected.
        host.launch(MyCollectActivity.class, new Intent());
        host.settle(1500);
        assertTrue(GameUi.screen(host).contains("星辰传说"));
        host.back();

        host.settle(3000);
        // Tapping collect on a game that is already collected removes it, so the toast this time
        // is the uncollect one.
        host.tap("tvCollection");
        host.settle(1000);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareTabClaimsGiftOpensEventScreenshotAndShare() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.login("test01", "123456");
        host.launch(GameDetailActivity.class, detail("1"));
        host.settle(1500);
        String texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("上线送VIP10") && texts.contains("S1区"));

        host.tap("btnGetGift");
        host.settle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // On a gift already claimed, the same button copies it instead, and the toast appears with
        // no settle in between.
        host.tap("btnGetGift");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        assertTrue(GameUi.tapText(host, "星辰传说开服冲级活动"));
        assertEquals(GameActiveActivity.class, host.current().getClass());
        host.back(); // cancels the page's loading indicator (no page finishes loading here)
        host.back();

        host.tap("ivGamePhoto");
        assertEquals(LookImageActivity.class, host.current().getClass());
        host.back();

        host.tap("ivShare");
        assertEquals(ShareActivity.class, host.current().getClass());
        host.back();
    }

    @Test
    public void giftUsageDialogShowsTheGiftsDates() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(GameDetailActivity.class, detail("1"));
        host.settle(1500);
        host.tap("tvUseExplain");
        // the seed's gift runs from 10 days ago to 60 days on
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // For example, run on the 15th, the start is the 5th; adding 70 to that shifted date lands
        // 60 days after today. Both dates use yyyy-MM-dd, joined by a hyphen.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -10);
        String start = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 70);
        assertEquals(start + "-" + f.format(c.getTime()), ((TextView) host.find("tvTime")).getText().toString());
    }

    @Test
    public void dealsTabListsThisGamesListingsOnSale() {
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        // Tab 2 opens the deals page, which is read below from fragments index 2.
        host.launch(GameDetailActivity.class, detail("1").putExtra("tab", 2));
        host.settle(2000);
        GameDetailActivity a = (GameDetailActivity) host.current();
        String texts = GameUi.texts(a.fragments.get(2).getView());
        assertTrue(texts, texts.contains("星辰传说 满级战士 全套神装"));
        // A listing for another game must be absent, which shows the list is filtered to this
        // game.
        assertTrue(texts, !texts.contains("三国战纪 五星武将 VIP8"));
        assertTrue(GameUi.tapText(host, "星辰传说 满级战士 全套神装"));
        assertEquals(com.eltavel.yxhz.module.deal.DealDetailActivity.class, host.current().getClass());
    }
}
