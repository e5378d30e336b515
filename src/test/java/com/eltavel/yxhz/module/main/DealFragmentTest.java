package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.deal.DealDetailActivity;
import com.eltavel.yxhz.module.deal.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealFragmentTest {

    /**
     * Finds the trading-tab fragment among the main screen's fragments. Returns null if none is
     * attached.
     */
    static DealFragment dealTab(android.app.Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DealFragment) {
                return (DealFragment) f;
            }
        }
        return null;
    }

    @Test
    public void listingsSortAndFilterByGame() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        MainActivity main = host.launch(MainActivity.class, new Intent());
        host.tap("tab3");
        host.settle(1500);
        DealFragment deal = dealTab(main);
        // newest first: listing 1 (yesterday)
        assertTrue(Rows.list(host, "recycler") == deal.recycler);
        assertNotNull(Rows.row(host, "recycler", "星辰传说 满级战士 全套神装"));
        assertNotNull(Rows.row(host, "recycler", "¥388"));

        host.tap("rbSortPriceUp");
        host.settle(1500);
        Rows.list(host, "recycler");
        // Order in host.texts() follows screen order. Price up puts ¥66 before ¥268, and price
        // down puts ¥520 before ¥388.
        assertTrue(host.texts().indexOf("¥66") < host.texts().indexOf("¥268"));
        host.tap("rbSortPriceDown");
        host.settle(1500);
        Rows.list(host, "recycler");
        assertTrue(host.texts().indexOf("¥520") < host.texts().indexOf("¥388"));

        // a listing's "more" shows the market filtered to its game
        Rows.tap(host, "recycler", "三国战纪 五星武将 VIP8", null);
        assertTrue(host.current() instanceof DealDetailActivity);
        host.tap("tvMore");
        host.settle(1500);
        // MainActivity is singleTask: on a phone the first one, whose tab this is, comes back to the front
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(View.VISIBLE, deal.tvGameName.getVisibility());
        assertEquals("三国战纪", deal.tvGameName.getText().toString());
        // The filtered market holds exactly the one listing of that game.
        assertEquals(1, deal.adapter.getItemCount());

        // tapping the game name clears the filter
        deal.tvGameName.performClick();
        host.settle(1500);
        assertEquals(View.GONE, deal.tvGameName.getVisibility());
        // With the filter cleared, the full market is back and holds more than one listing.
        assertFalse(deal.adapter.getItemCount() <= 1);

        // the trading tab that "more" asked for is chosen once: back from another screen the tab stays
        host.tap("tab4");
        // Opening another screen from the "mine" tab and coming back must not re-select the
        // trading tab.
        host.tap("itemService");
        host.back();
        assertTrue(((RadioButton) host.find("tab4")).isChecked());
    }
}
