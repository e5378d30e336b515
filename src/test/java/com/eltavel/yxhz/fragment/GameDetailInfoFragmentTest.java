/*
 * Hosts GameDetailInfoFragment in FragmentHost with game_id 1 and checks its news list against the
 * test server. The list holds only that game's articles in server order, and clicking a row opens
 * WebNormalActivity with the article's HTML. The fragment's scroll listener loads exactly one more
 * page when told twice about a bottom stop before the first answer arrives.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.WebNormalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDetailInfoFragmentTest {

    /** A game's news list opens an article as a page. */
    @Test
    public void listsTheGameNewsAndOpensAnArticle() {
        AppHost host = new AppHost();
        // FragmentHost.of names the fragment class to show, and the game_id extra picks game 1, so
        // another game's title must not appear.
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GameDetailInfoFragment.class).putExtra("game_id", "1"));
        host.settle(1000);
        String texts = host.texts();
        // The two titles must sit next to each other in this order, the guide before the S2
        // opening notice.
        assertTrue(texts, texts.contains("星辰传说新手攻略\n星辰传说S2区开服公告"));
        assertTrue(texts, !texts.contains("龙城霸业"));

        ListView news = (ListView) screen.findViewById(R.id.lv_game_detail_info);
        // Position 1 picks the S2 opening notice, as the HTML check below confirms.
        news.performItemClick(news.getChildAt(1), 1, 1);
        host.settle(1500);
        assertTrue(host.current() instanceof WebNormalActivity);
        assertTrue(host.texts().contains("资讯详情"));
        // The article is given to the WebView as data with a base URL rather than as a URL, so the
        // shadow's last loadDataWithBaseURL call holds the rendered HTML.
        String html = shadowOf((WebView) host.find("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("星辰传说S2区开服公告</h2><p>S2区今日10点开服。</p>"));
    }

    /** Stopping at the bottom again while the next page is on its way asks for no other page. */
    @Test
    public void asksForOnePageAtATime() {
        AppHost host = new AppHost();
        // With one item per page, the first load shows a single row.
        AppHost.server().pageSize(1);
        JsonObject third = AppHost.server().news().get(0).getAsJsonObject().deepCopy();
        third.addProperty("id", "203");
        // A copy of the first article under id 203 ensures a third page exists. Ending at two rows
        // therefore proves the second idle event asked for nothing.
        AppHost.server().news().add(third);
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GameDetailInfoFragment.class).putExtra("game_id", "1"));
        host.settle(1000);
        ListView news = (ListView) screen.findViewById(R.id.lv_game_detail_info);
        assertEquals(1, news.getCount());
        // The fragment itself is the list's OnScrollListener. Calling it twice without settling in
        // between simulates two bottom stops while page 2 is still on its way.
        AbsListView.OnScrollListener list = (AbsListView.OnScrollListener) screen.getSupportFragmentManager().getFragments().get(0);
        list.onScrollStateChanged(news, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(news, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle(1000);
        assertEquals(2, news.getCount());
    }
}
