/*
 * Tests GameGiftFragment for game 2 in FragmentHost; the game id goes in as a second extra beside
 * the fragment name. Logged in, the list holds two gifts. Claiming the first shows its code in a
 * dialog, disables the button and sends an UPDATE broadcast with from = 1. Clicking that row then
 * opens GiftDetailActivity for gift id 3, marked as received. Logged out, claiming the second gift
 * shows a login toast and opens LoginActivity.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.ui.GiftDetailActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameGiftFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheGamesGiftsClaimsOneAndOpensItsDetail() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GameGiftFragment.class).putExtra("game_id", "2"));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.lv_game_gift);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("新手礼包", text(first, R.id.discover_item_title));
        assertEquals("元宝x1000，金币x5000", text(first, R.id.tv_data));

        first.findViewById(R.id.btn_receive_package).performClick();
        host.settle(1500);
        // The dialog's standard message view holds the claimed code; only its presence is checked.
        assertTrue(((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString().contains("LONN001"));
        host.dialog().dismiss();
        // The claim relabels the row's button and turns it off, so one gift cannot be claimed
        // twice from the list.
        assertEquals("已领取", text(first, R.id.btn_receive_package));
        assertFalse(first.findViewById(R.id.btn_receive_package).isEnabled());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Robolectric keeps broadcasts in the order they were sent, so the last one is the one
        // from this claim.
        Intent update = sent.get(sent.size() - 1);
        assertEquals("com.eltavel.yxhz.UPDATE", update.getAction());
        assertEquals(1, update.getIntExtra("from", -1));

        list.performItemClick(first, 0, 0);
        host.settle(500);
        assertTrue(host.current() instanceof GiftDetailActivity);
        // Both extras are strings: "1" marks the gift as received and "3" is the gift id.
        assertEquals("1", host.current().getIntent().getStringExtra("isReceive"));
        assertEquals("3", host.current().getIntent().getStringExtra("id"));
    }

    @Test
    public void claimAsksToLogInFirst() {
        AppHost host = new AppHost();
        UserManager.getInstance().logout();
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GameGiftFragment.class).putExtra("game_id", "2"));
        host.settle(1500);
        ListView list = (ListView) screen.findViewById(R.id.lv_game_gift);
        // The second row is used, and a logged-out user is sent to log in before any claim.
        list.getChildAt(1).findViewById(R.id.btn_receive_package).performClick();
        host.settle(500);
        assertEquals("登录后可领取", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
    }
}
