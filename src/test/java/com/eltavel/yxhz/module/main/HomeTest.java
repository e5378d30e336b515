/*
 * Drives the home screen of MainActivity end to end: it checks the game lists, the rebate ticker
 * and the list behind the rbNewPre tab, then switches to the discount tab, scrolls that list until
 * a given game appears, and opens that game's detail screen and the search entry. Every check
 * reads the text collected by GameUi.screen. Each assertion passes that whole text as its message,
 * so a failure shows what was on screen at that moment.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.game.GameHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsBannerNoticeListsAndDiscount() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        // The long settle comes before any read because the lists and the ticker are filled from
        // server answers after launch.
        host.settle(4500);
        String texts = GameUi.screen(host);
        // hot list (type 4) under the checked "hot" tab; the BT list (type 3) across the top
        assertTrue(texts, texts.contains("星辰传说"));
        assertTrue(texts, texts.contains("龙城霸业"));
        // the rebate ticker rotates the notices from /rebate/bulletin
        TextSwitcher ticker = (TextSwitcher) host.find("tsRebate");
        // Both children of the TextSwitcher are read and joined with "|", because which one
        // currently shows the notice depends on how far the rotation has gone. The check passes if
        // either child holds the text.
        String notice = ((TextView) ticker.getChildAt(0)).getText() + "|" + ((TextView) ticker.getChildAt(1)).getText();
        assertTrue(notice, notice.contains("申请了"));

        host.tap("rbNewPre");
        texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("仙侠奇缘"));

        // second home tab: the discount list (game_version 3)
        TabLayout tabs = (TabLayout) host.find("tabLayoutHome");
        // Index 1 is the second tab, and the 1500 ms settle that follows gives the discount list
        // time to load before the screen is read.
        tabs.getTabAt(1).select();
        host.settle(1500);
        texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("龙城霸业"));
        // the user scrolls the list to its second row
        for (int i = 0; i < 10 && !texts.contains("街头篮球"); i++) {
            ((android.support.v7.widget.RecyclerView) host.find("recyclerCoupon")).scrollBy(0, 200);
            // The list scrolls by 200 px at most 10 times, so at most 2000 px in all. Re-reading
            // the screen after each settle is what ends the loop early once the name shows; if the
            // scrolls run out first, the assertion below fails with the last text.
            host.settle(200);
            texts = GameUi.screen(host);
        }
        assertTrue(texts, texts.contains("街头篮球"));

        // The boolean from tapText is asserted, so a missed tap fails here rather than at the
        // class check that follows.
        assertTrue(GameUi.tapText(host, "街头篮球"));
        assertEquals(GameDetailActivity.class, host.current().getClass());
        // back() returns to MainActivity so that ivSearch is tapped on the home screen.
        host.back();
        host.tap("ivSearch");
        assertEquals(GameHallActivity.class, host.current().getClass());
    }
}
