/*
 * Drives GiftFragment in a FragmentHost against the test server: it lists gifts and the banner,
 * claims a gift through its detail screen, hits the login gate, sees the server refuse a claim,
 * and pages at the list end. The helpers read rows only as laid out on screen, so every lookup
 * follows a settle that let the list load. The tests rely on server data shared across users, such
 * as the VIP gift whose only code player2 takes.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.ui.GiftDetailActivity;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    /** The list row (header excluded) of the adapter position, laid out on screen. */
    static View row(ListView list, int position) {
        // getChildAt counts only laid-out children, headers included, so the adapter position is
        // shifted by the header count and by the first visible position. With one header and no
        // scrolling, position 0 is child 1; a row scrolled off screen gives null.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGiftsAndClaimsOneThroughItsDetail() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GiftFragment.class));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
        // The adapter count includes header and footer views, so both are subtracted to leave the
        // ten gifts of the first page.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        AutoScrollBanner banner = (AutoScrollBanner) screen.findViewById(R.id.scroolBanner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("新手礼包", text(first, R.id.tv_data));
        assertEquals("剩余 : 3", text(first, R.id.tv_summary));

        // the row opens the gift's detail; claiming there marks the row as claimed
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        host.settle(500);
        assertTrue(host.current() instanceof GiftDetailActivity);
        assertEquals("1", host.current().getIntent().getStringExtra("id"));
        host.tap("btn_receive");
        host.settle(1500);
        assertTrue(((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString().contains("XINN001"));
        host.dialog().dismiss();
        host.back();
        host.settle(500);
        // Back must return to the same host instance, so the list checked below is the one that
        // refreshed after the claim. The row is looked up again because the old view may have been
        // rebound.
        assertTrue(host.current() == screen);
        first = row(list, 0);
        assertEquals("剩余 : 2", text(first, R.id.tv_summary));
        assertEquals("已领取", text(first, R.id.btn_receive_package));
    }

    @Test
    public void claimAsksToLogInFirstAndShowsTheServersRefusal() {
        AppHost host = new AppHost();
        UserManager.getInstance().logout();
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GiftFragment.class));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
        // Row 1 is the second gift; with no user logged in, its claim button shows a toast and
        // opens the login screen.
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(500);
        assertEquals("登录后可领取", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        // player2 logs in there and takes the only code of the VIP gift
        host.type("etAccount", "player2");
        host.type("etPwd", "abc123");
        host.tap("btnLogin");
        host.settle(1500);
        assertTrue(host.current() == screen);
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(1500);
        host.dialog().dismiss();
        assertEquals("已领取", text(row(list, 1), R.id.btn_receive_package));

        // logging in as test01 reloads the list for test01, which still offers it; the server refuses
        host.login("test01", "123456");
        // test01's list still offers the gift with nothing left. The refusal below therefore comes
        // from the server, and it leaves the button text unchanged.
        assertEquals("剩余 : 0", text(row(list, 1), R.id.tv_summary));
        assertEquals("领取", text(row(list, 1), R.id.btn_receive_package));
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(1500);
        assertEquals("礼包已领完", ShadowToast.getTextOfLatestToast());
        assertEquals("领取", text(row(list, 1), R.id.btn_receive_package));
    }

    @Test
    public void loadsTheNextPageAtTheEndUntilAShortPage() {
        AppHost host = new AppHost();
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GiftFragment.class));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
        // Selecting the last adapter item puts the list end on screen; this alone must not load
        // more or show the end text.
        list.setSelection(list.getAdapter().getCount() - 1);
        host.settle(300);
        assertFalse(host.texts().contains("没有更多数据"));
        // a full first page (10): stopping at the end asks for page 2, which is empty, so the list ends
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle(1500);
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(host.texts().contains("没有更多数据"));
    }
}
