/*
 * Checks the gift screen of a logged-in user. The test first claims a gift through
 * GiftDetailActivity, so the server holds it as test01's, then opens MyPackageActivity and reads
 * its two lists. The claimed row shows the gift's name and key, its button copies the key to the
 * clipboard, and tapping the row opens the gift's detail again, marked as received.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPackageActivityTest {

    /**
     * A missing id or a view that is not a TextView makes this throw rather than return an empty
     * string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsClaimedGiftsWithTheirKeyAndTheOthersToClaim() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        // test01 claims the seed's gift 3 of game 2 on its detail page
        host.launch(GiftDetailActivity.class, new Intent().putExtra("id", "3").putExtra("package_name", "com.demo.longcheng"));
        host.tap("btn_receive");
        host.settle(1500);
        // The claim shows a dialog, which is dismissed before the next screen is opened.
        host.dialog().dismiss();

        // as the old manage tab opens it
        MyPackageActivity screen = host.launch(MyPackageActivity.class, new Intent());
        host.settle(1500);
        ListView mine = (ListView) screen.findViewById(R.id.listview_my_package);
        assertEquals(1, mine.getAdapter().getCount());
        View row = mine.getChildAt(0);
        assertEquals("新手礼包", text(row, R.id.discover_item_title));
        assertEquals("KEY:LONN001", text(row, R.id.tv_data));
        ListView recommend = (ListView) screen.findViewById(R.id.listView_recommand_package);
        // Header views are subtracted, so 9 counts only the adapter's recommended rows.
        assertEquals(9, recommend.getAdapter().getCount() - recommend.getHeaderViewsCount());

        row.findViewById(R.id.btn_receive_package).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare key, without the "KEY:" prefix the row shows.
        assertEquals("LONN001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        mine.performItemClick(row, 0, 0);
        host.settle(500);
        assertTrue(host.current() instanceof GiftDetailActivity);
        // The detail is opened with the string extras isReceive "1" and the gift's id "3".
        assertEquals("1", host.current().getIntent().getStringExtra("isReceive"));
        assertEquals("3", host.current().getIntent().getStringExtra("id"));
    }
}
