/*
 * Exercises ActivityFragment2 hosted on its own in FragmentHost, against AppHost's server data. It
 * checks a three-page banner and a list of games, each opening GameDetailActivity with its
 * game_id, and a row's download button that finishes a download. It also checks paging by scroll
 * with a page size of four, and two header buttons, one of which needs a login. rows() subtracts
 * header and footer views because the ListView adapter counts them along with the data.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.game.OpenServiceActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragment2Test {

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void showsBannerAndGamesOpensAGameAndDownloadsIt() {
        AppHost host = new AppHost();
        // the app's main screen starts the download service the game detail reads
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        // MainActivity stays underneath, so the download service it starts is running when
        // FragmentHost is launched on top.
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(ActivityFragment2.class));
        host.settle(1500);
        // The pager that holds the banner pages is the banner's first child.
        ViewPager pager = (ViewPager) ((AutoScrollBanner) screen.findViewById(R.id.scroolBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        ListView list = (ListView) screen.findViewById(R.id.discover_mylistview);
        assertEquals(6, rows(list));
        // Child 1 is taken as the first game row because the header sits at child 0.
        View first = list.getChildAt(1);
        assertEquals("星辰传说", ((TextView) first.findViewById(R.id.discover_item_title)).getText().toString());
        // The row joins the download count and size with " | ", and the size carries one decimal.
        assertEquals("5000 下载 | 120.0M", ((TextView) first.findViewById(R.id.tv_data)).getText().toString());

        // the banner's game and a row's game open the game's detail; the first banner page (game 1)
        // held still, as a finger on it does
        ((AutoScrollBanner) screen.findViewById(R.id.scroolBanner)).setAutoScroll(false);
        // Autoscroll is turned off and the jump is made without animation, so item 0 stays on
        // screen.
        pager.setCurrentItem(0, false);
        host.settle(200);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // At item 0 the pager has not scrolled, so the page whose left edge is 0 is the one
            // shown.
            if (pager.getChildAt(i).getLeft() == 0) {
                shown = pager.getChildAt(i);
            }
        }
        shown.performClick();
        host.settle(500);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("1", host.current().getIntent().getStringExtra("game_id"));
        host.back();
        // Position 2 includes the header, so it is the second game and its detail gets game_id
        // "2".
        list.performItemClick(list.getChildAt(2), 2, 0);
        host.settle(500);
        assertEquals("2", host.current().getIntent().getStringExtra("game_id"));
        host.back();

        // the row's download button: the address from /game/down, the velmevia service fetches the APK
        first.findViewById(R.id.textProgressBar_item).performClick();
        // Six seconds give the download service time to fetch the APK.
        host.settle(6000);
        AppBean bean = new AppBeanDao(screen).select("packageName=?", new String[]{"com.demo.xingchen"});
        // Status 3 is checked both in the database row and on the bar re-read from the list, so
        // the stored record and the shown row agree.
        assertEquals(3, bean.getStatus());
        assertEquals(3, ((TextProgressBar) list.getChildAt(1).findViewById(R.id.textProgressBar_item)).getStatus());
    }

    @Test
    public void loadsTheNextPageAtTheEndUntilTheLast() {
        AppHost host = new AppHost();
        // A page size of four splits the six games into pages of 4 and 2.
        AppHost.server().pageSize(4);
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(ActivityFragment2.class));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.discover_mylistview);
        assertEquals(4, rows(list));
        // The list is cast to its own scroll listener. The idle state is delivered by hand at the
        // last position, as a finger lifting at the end would, which triggers the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        host.settle(300);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle(1500);
        assertEquals(6, rows(list));
        // After the second page, which is the last, the footer shows its no-more-data text.
        assertTrue(host.texts().contains("没有更多数据"));
    }

    @Test
    public void headerOpensTheServerListAndTheH5GamesOnlyWhenLoggedIn() {
        AppHost host = new AppHost();
        // Logging out first makes the H5 button hit its login gate.
        UserManager.getInstance().logout();
        host.launch(FragmentHost.class, FragmentHost.of(ActivityFragment2.class));
        // The server list opens without a login.
        host.tap("btn_openService");
        assertTrue(host.current() instanceof OpenServiceActivity);
        host.back();
        host.tap("btn_hf_game");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        host.login("test01", "123456");
        // The fragment is launched again after login because the current screen is LoginActivity.
        host.launch(FragmentHost.class, FragmentHost.of(ActivityFragment2.class));
        host.tap("btn_hf_game");
        assertTrue(host.current() instanceof WebActivity);
        String id = UserManager.getInstance().getUserInfo().getId();
        // The web page URL ends with the logged-in user's id and name.
        assertTrue(host.current().getIntent().getStringExtra("url").endsWith("/a/default/u/" + id + "/n/test01"));
    }
}
