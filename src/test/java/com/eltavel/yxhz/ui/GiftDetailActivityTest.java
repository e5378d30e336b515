/*
 * Checks GiftDetailActivity opened with the Intent from giftIntent. A claim shows the gift code in
 * a dialog and disables the receive button, and a second claim of the same gift is refused. The
 * download button fetches the game's APK and records it through AppBeanDao. A separate test calls
 * DownloadHelper.startDownload twice for the same url and expects one record for the game.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.download.DownloadHelper;
import com.eltavel.yxhz.widget.TextProgressBarNoRadius;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    /** The Intent the gift tab builds for the seed's gift 1 of game 1. */
    private static Intent giftIntent() {
        // Every value is a string extra except remainder, which is put as an int; time is left
        // empty.
        Intent intent = new Intent();
        intent.putExtra("name", "game");
        intent.putExtra("game_size", "3M");
        intent.putExtra("game_id", "1");
        intent.putExtra("game_name", "game");
        intent.putExtra("package_name", "com.example.game1");
        intent.putExtra("type", "新手礼包");
        intent.putExtra("remainder", 3);
        intent.putExtra("content", "元宝x1000");
        intent.putExtra("rule", "在游戏设置-礼包兑换中输入兑换码");
        intent.putExtra("time", "");
        intent.putExtra("id", "1");
        return intent;
    }

    @Test
    public void claimsTheGiftShowsItsCodeAndDownloadsTheGame() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        GiftDetailActivity screen = host.launch(GiftDetailActivity.class, giftIntent());
        // A claim with test01 logged in shows the code XINN001 in the dialog's message view.
        host.tap("btn_receive");
        host.settle(1500);
        Dialog dialog = host.dialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("XINN001"));
        Button receive = (Button) screen.findViewById(com.eltavel.yxhz.R.id.btn_receive);
        // After the claim the button reads 已领取 and is disabled, so this screen cannot send a
        // second claim.
        assertEquals("已领取", receive.getText().toString());
        assertFalse(receive.isEnabled());
        dialog.dismiss();

        // download: the address from the stand-in, the velmevia service fetches the APK and keeps it in SQLite
        host.tap("btn_download");
        // 6000 ms of settling gives the download time to finish before the record is read.
        host.settle(6000);
        // The record is looked up by package name. Its status must be 3, the same value the
        // progress bar shows, and its file must exceed 1,000,000 bytes.
        AppBean bean = new AppBeanDao(screen).select("packageName=?", new String[]{"com.example.game1"});
        assertEquals(3, bean.getStatus());
        assertTrue(new java.io.File(bean.getAbsPath()).length() > 1000000);
        TextProgressBarNoRadius bar = (TextProgressBarNoRadius) screen.findViewById(com.eltavel.yxhz.R.id.btn_download);
        assertEquals(3, bar.getStatus());
    }

    /** The game's download started again while it runs keeps one record and one download. */
    @Test
    public void downloadStartedTwiceRunsOnce() {
        AppHost host = new AppHost();
        GiftDetailActivity screen = host.launch(GiftDetailActivity.class, giftIntent());
        String url = AppHost.server().baseUrl() + "/files/apk/1.apk";
        DownloadHelper.startDownload(screen, url, "com.example.game1", "1", -1000, "game");
        // The second call comes before the first download has settled, with the same url, package
        // and game id.
        DownloadHelper.startDownload(screen, url, "com.example.game1", "1", -1000, "game");
        host.settle(6000);
        AppBeanDao dao = new AppBeanDao(screen);
        assertEquals(3, dao.select("url=?", new String[]{url}).getStatus());
        // frequency counts how often game id 1 appears among the stored game ids, and it must be
        // exactly once.
        assertEquals(1, Collections.frequency(dao.selectGameId(), "1"));
    }

    @Test
    public void secondClaimIsRefused() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(GiftDetailActivity.class, giftIntent());
        host.tap("btn_receive");
        host.settle(1500);
        host.dialog().dismiss();
        // A new screen starts with an enabled button, so the second tap sends a claim again and
        // the refusal toast can be checked.
        host.launch(GiftDetailActivity.class, giftIntent());
        host.tap("btn_receive");
        host.settle(1500);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
    }
}
