package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSearchResultActivityTest {

    /**
     * Searched with an ASCII word: the old request puts the word into the address unencoded,
     * which the JDK's HttpURLConnection under Robolectric sends raw (the stand-in answers 400 to
     * Chinese words; Android's connection encodes them).
     */
    @Test
    public void searchesTheWordAndAsksForOneWhenEmpty() {
        AppHost host = new AppHost();
        GameSearchResultActivity screen = host.launch(GameSearchResultActivity.class, new Intent().putExtra("key", "xx"));
        // The search for "xx" goes over the network, so settling first lets the answer arrive
        // before rows are counted. No game matches, so the list stays empty.
        host.settle(1500);
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_game_search_result)).getAdapter().getCount());

        ((TextView) screen.findViewById(R.id.et_game_search)).setText("");
        host.tap("iv_search");
        assertEquals("请输入要搜索的游戏", ShadowToast.getTextOfLatestToast());
    }
}
