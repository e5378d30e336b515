/*
 * Exercises the market's listing detail for test01. Collecting a listing adds it to the
 * collections list, and cancelling removes it. A sold listing hides the buy panel, and the
 * recent-deals and trading-rules entries open their screens. Both tests start from market(), which
 * logs in, opens MainActivity and switches to tab3.
 */
package com.eltavel.yxhz.module.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest {

    private static AppHost market() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(MainActivity.class, new Intent());
        host.tap("tab3");
        host.settle(1000);
        return host;
    }

    @Test
    public void collectAListingAndFindItInCollections() {
        AppHost host = market();
        // A null view id makes Rows.tap click the whole row, which opens the listing's detail.
        Rows.tap(host, "recycler", "星辰传说 满级战士 全套神装", null);
        assertTrue(host.current() instanceof DealDetailActivity);
        assertTrue(host.texts().contains("S1区"));
        assertTrue(host.texts().contains("账号信息已通过审核"));
        assertEquals(View.VISIBLE, host.find("panelBuy").getVisibility());

        host.tap("cbCollection");
        host.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Back leaves the detail for the market screen, where the collections entry is.
        host.back();
        host.tap("itemCollection");
        host.settle(1500);
        assertTrue(host.current() instanceof DealCollectionActivity);
        assertNotNull(Rows.row(host, "recycler", "星辰传说 满级战士 全套神装"));

        Rows.tap(host, "recycler", "星辰传说 满级战士 全套神装", null);
        host.tap("cbCollection");
        host.settle(1000);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        host.back();
        // Two backs are needed: one leaves the detail opened from collections, the other leaves
        // the collections list. The list read below is then freshly loaded and reflects the
        // cancel.
        host.back();
        host.tap("itemCollection");
        host.settle(1500);
        assertNull(Rows.row(host, "recycler", "星辰传说 满级战士 全套神装"));
    }

    @Test
    public void recentDealsAndTradingRules() {
        AppHost host = market();
        host.tap("itemDealMsg");
        host.settle(1000);
        assertTrue(host.current() instanceof DealMsgActivity);
        assertTrue(host.texts().contains("龙城霸业 高级号 元宝多"));
        assertTrue(host.texts().contains("成交时间："));
        Rows.tap(host, "recycler", "龙城霸业 高级号 元宝多", null);
        assertTrue(host.texts().contains("该角色已出售"));
        // Unlike the listing on sale, whose buy panel is VISIBLE, a sold listing hides the panel
        // with GONE.
        assertEquals(View.GONE, host.find("panelBuy").getVisibility());
        host.back();
        host.back();

        host.tap("itemDealKnow");
        assertTrue(host.current() instanceof DealKnowActivity);
        assertTrue(host.texts().contains("交易须知"));
    }
}
