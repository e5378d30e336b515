package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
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

    /** A plain host for the gift tab, which only the old main screen hosted. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GiftFragment()).commitNow();
        }
    }

    /** The list row (header excluded) of the adapter position, laid out on screen. */
    static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGiftsAndClaimsOneThroughItsDetail() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        Host screen = host.launch(Host.class, new Intent());
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        AutoScrollBanner banner = (AutoScrollBanner) screen.findViewById(R.id.scroolBanner);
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
        assertTrue(host.current() == screen);
        first = row(list, 0);
        assertEquals("剩余 : 2", text(first, R.id.tv_summary));
        assertEquals("已领取", text(first, R.id.btn_receive_package));
    }

    @Test
    public void claimAsksToLogInFirstAndShowsTheServersRefusal() {
        AppHost host = new AppHost();
        UserManager.getInstance().logout();
        Host screen = host.launch(Host.class, new Intent());
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(500);
        assertEquals("登录后可领取", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        // player2 takes the only code of the VIP gift; test01's list still offers it
        host.login("player2", "abc123");
        list = (ListView) host.launch(Host.class, new Intent()).findViewById(R.id.gift_listview);
        host.settle(1500);
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(1500);
        host.dialog().dismiss();
        host.login("test01", "123456");
        list = (ListView) host.launch(Host.class, new Intent()).findViewById(R.id.gift_listview);
        host.settle(1500);
        assertEquals("剩余 : 0", text(row(list, 1), R.id.tv_summary));
        row(list, 1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(1500);
        assertEquals("礼包已领完", ShadowToast.getTextOfLatestToast());
        assertEquals("领取", text(row(list, 1), R.id.btn_receive_package));
    }

    @Test
    public void loadsTheNextPageAtTheEndUntilAShortPage() {
        AppHost host = new AppHost();
        Host screen = host.launch(Host.class, new Intent());
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.gift_listview);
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
