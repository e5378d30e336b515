/*
 * Lists an account for sale as test01, then edits that listing. The test goes through
 * SellAccountActivity's checks in the order the form meets them: game, account, server, price,
 * description and photo count. Helpers close the seller's notice shown on each opening, feed
 * picked images back through PhotoSelectActivity's result, and pass the SMS check with the code
 * the test server last sent. After that, the records screen must list the new title and price.
 */
package com.eltavel.yxhz.module.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;
import com.solvonex.frame.photo.PhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SellAccountActivityTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The seller's notice first: ticked and closed. */
    private static void readNotice(AppHost host) {
        host.settle(500);
        host.tap("cbRead");
        host.tap("btnClose");
    }

    /** Picks n images in the system picker that PhotoSelectActivity opens. */
    private static void pickPhotos(AppHost host, int n) throws IOException {
        // the "add" tile is the last one in the grid
        android.support.v7.widget.RecyclerView grid = Rows.list(host, "recycler");
        // Rows.list measures and lays out the grid first, so its children exist and getChildAt
        // works even though nothing was drawn.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(com.eltavel.yxhz.R.id.ivImage).performClick();
        host.settle(500);
        Activity picker = host.current();
        assertTrue(picker instanceof PhotoSelectActivity);
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Each image is a small file in the picker's cache dir whose bytes differ by index, so
            // the picked files are distinct.
            File f = new File(picker.getCacheDir(), "shot" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            // ClipData takes its first item in the constructor and later items are appended, so
            // one clip carries all n URIs; with n of 0 the clip stays null.
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result is delivered to the picker with RESULT_OK, as if the system picker had
        // returned these files.
        shadowOf(picker).callOnActivityResult(1, Activity.RESULT_OK, data);
        host.settle(800);
    }

    /** The SMS check: a wrong code is refused, the code sent to the bound phone passes. */
    private static void verify(AppHost host, boolean tryWrong) {
        assertTrue(host.find("etCode") != null);
        // btnSure starts disabled; once cbRead is ticked it responds, first refusing an empty code
        // with a toast.
        assertTrue(!((Button) host.find("btnSure")).isEnabled());
        host.tap("btnGetCode");
        host.settle(1000);
        assertEquals("13800138000", AppHost.server().lastSmsMobile());
        host.tap("cbRead");
        if (tryWrong) {
            host.tap("btnSure");
            assertEquals("请输入验证码", toast());
            // The wrong code always differs from the one sent: it is 000000 unless that was the
            // real code, in which case it is 111111.
            host.type("etCode", "000000".equals(AppHost.server().lastSmsCode()) ? "111111" : "000000");
            host.tap("btnSure");
            host.settle(1000);
            assertEquals("验证码错误", toast());
        }
        host.type("etCode", AppHost.server().lastSmsCode());
        host.tap("btnSure");
        host.settle(2500);
    }

    @Test
    public void sellThenEditAListing() throws IOException {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(MainActivity.class, new Intent());
        host.tap("tab3");
        host.tap("itemSell");
        assertTrue(host.current() instanceof SellAccountActivity);
        readNotice(host);

        host.tap("btnSell");
        assertEquals("请选择游戏", toast());
        host.tap("itemSelectAccount");
        // The account picker is refused until a game is chosen.
        assertEquals("请先选择游戏", toast());

        host.tap("itemSelectGame");
        assertTrue(host.current() instanceof SelectGameActivity);
        Rows.tap(host, "recycler", "三国战纪", null);
        assertTrue(host.current() instanceof SellAccountActivity);
        host.tap("itemSelectAccount");
        assertTrue(host.current() instanceof SelectAccountSellActivity);
        assertTrue(!((Button) host.find("btnSure")).isEnabled());
        Rows.tap(host, "recycler", "xh_test01_3", null);
        host.tap("btnSure");
        assertTrue(host.texts().contains("xh_test01_3"));

        host.tap("btnSell");
        assertEquals("请输入区服", toast());
        host.type("etServer", "S7区");
        host.type("etPrice", ".");
        // The field below the price shows a derived amount as soon as the price changes: a lone
        // "." gives 0.00元, and 200 gives 190.00元.
        assertTrue(host.texts().contains("0.00元"));
        host.type("etPrice", "4");
        host.tap("btnSell");
        // 4 is below the 5-yuan minimum the toast names, so the submit is refused.
        assertEquals("出售价需高于5元", toast());
        host.type("etPrice", "200");
        assertTrue(host.texts().contains("190.00元"));
        host.type("etTitle", "三国满级号");
        host.type("etDesc", "太短");
        host.tap("btnSell");
        assertEquals("商品描述不能少于10个字", toast());
        host.type("etDesc", "五星武将齐全，VIP等级高，欢迎购买");
        pickPhotos(host, 2);
        host.tap("btnSell");
        // Two photos fail the minimum of three; after three more are picked, the submit moves on
        // to the SMS check.
        assertEquals("请上传至少3张图片", toast());
        pickPhotos(host, 3);
        host.tap("btnSell");
        verify(host, true);

        assertEquals("提交成功", toast());
        assertTrue(host.current() instanceof DealRecordActivity);
        assertNotNull(Rows.row(host, "recycler", "三国满级号"));
        assertNotNull(Rows.row(host, "recycler", "¥200"));

        // edit the listing just put on sale: it shows again in the form, a new title goes to the server
        // (edit is offered for listings in review, taken down or rejected; here it is reached the same way)
        Rows.tap(host, "recycler", "三国满级号", "tvEdit");
        // Edit reopens SellAccountActivity, which shows the notice again and then fills the form
        // from the saved listing, hence the extra settle.
        assertTrue(host.current() instanceof SellAccountActivity);
        readNotice(host);
        host.settle(1000);
        assertTrue(host.texts().contains("S7区"));
        assertTrue(host.texts().contains("xh_test01_3"));
        host.type("etTitle", "三国满级号降价");
        host.type("etPrice", "150");
        host.tap("btnSell");
        verify(host, false);
        assertEquals("提交成功", toast());
        assertTrue(host.current() instanceof DealRecordActivity);
        assertNotNull(Rows.row(host, "recycler", "三国满级号降价"));
        assertNotNull(Rows.row(host, "recycler", "¥150"));
    }
}
