package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.widget.TextProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launched with the empty Intent the old main screen's search entry built. */
@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {

    @Test
    public void showsTheHotGamesAndChangesTheBatch() {
        AppHost host = new AppHost();
        GameSearchActivity screen = host.launch(GameSearchActivity.class, new Intent());
        host.settle(1500);
        RecyclerView recycler = screen.findViewById(R.id.search_recycler);
        // Each batch of hot games holds four.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertTrue(host.texts(), host.texts().contains("星辰传说"));
        assertNull(host.dialog());

        host.tap("tv_batch");
        host.settle(1000);
        assertEquals(4, recycler.getAdapter().getItemCount());
        // The batch icon's spin is cleared once the new batch loads.
        assertNull(screen.findViewById(R.id.iv_change).getAnimation());
    }

    /**
     * Searched with an ASCII word, the seed's second game renamed to hold it: the old request puts
     * the word into the address unencoded, which the stand-in refuses for Chinese words under the
     * host (see GameSearchResultActivityTest).
     */
    @Test
    public void searchesDownloadsAndOpensTheFoundGame() {
        // The rename must come before the screen loads, since the game list is read from the
        // server then.
        AppHost.server().games().get(1).getAsJsonObject().addProperty("gamename", "Dragon City");
        AppHost host = new AppHost();
        // the main screen runs first in the app (it starts the download service the detail reads)
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        GameSearchActivity screen = host.launch(GameSearchActivity.class, new Intent());
        host.settle(1500);
        host.type("et_game_search", "Dragon");
        host.tap("iv_search");
        host.settle(1500);

        ListView results = screen.findViewById(R.id.game_search_result);
        assertEquals(View.GONE, screen.findViewById(R.id.search_recycler).getVisibility());
        // Only the renamed game matches "Dragon".
        assertEquals(1, results.getAdapter().getCount());
        String texts = host.texts();
        assertTrue(texts, texts.contains("Dragon City") && texts.contains("4400 下载 | 137.1M"));

        // the row's download: the address from the stand-in, the velmevia service's progress
        // broadcasts move the row's bar until the APK is in (install)
        TextProgressBar bar = results.getChildAt(0).findViewById(R.id.textProgressBar_item);
        assertEquals(2, bar.getStatus());
        bar.performClick();
        host.settle(6000);
        // The bar goes from 2 to 3 once the APK is in.
        assertEquals(3, bar.getStatus());

        results.performItemClick(results.getChildAt(0), 0, 0);
        host.settle(1500);
        assertTrue(host.current() instanceof GameDetailActivity);
        // Item 0 is the seed's second game, so the detail opens with game_id "2".
        assertEquals("2", host.current().getIntent().getStringExtra("game_id"));
        assertTrue(host.texts().contains("Dragon City"));
    }

    @Test
    public void asksForAWordAndClearingTheWordBringsBackTheHotGames() {
        AppHost host = new AppHost();
        GameSearchActivity screen = host.launch(GameSearchActivity.class, new Intent());
        host.settle(1500);
        host.type("et_game_search", "  ");
        host.tap("iv_search");
        // A word of blanks only is refused like an empty one.
        assertEquals("请输入游戏名称", ShadowToast.getTextOfLatestToast());

        host.type("et_game_search", "xx");
        host.tap("iv_search");
        host.settle(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.search_recycler).getVisibility());
        // A word matching nothing still hides the hot games and shows an empty list.
        assertEquals(0, ((ListView) screen.findViewById(R.id.game_search_result)).getAdapter().getCount());

        // Clearing the word brings the hot games back and hides the results.
        host.tap("delete_input");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_recycler).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.game_search_result).getVisibility());
    }
}
