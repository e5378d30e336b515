/*
 * Checks the game detail download button with no network set: a confirmation dialog comes first,
 * then the label shows percent progress, a second tap pauses, and a third resumes until the APK is
 * offered for install. Its static helpers are shared with DownloadCenterActivityTest. label reads
 * tvDownload of the current activity, awaitLabel polls that text against a regex, and awaitInstall
 * runs the main looper and scans started activities for the package-archive MIME type.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameDetailDownloadTest {

    /** Runs the looper until the app offers an APK to the host's installer, or ms pass. */
    public static Intent awaitInstall(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper by 50 ms of its clock so that posted progress
            // and completion work runs, while the real-time deadline limits the whole wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent i;
            // Every started intent is drained in each round, so intents of any other type are
            // consumed and skipped.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if ("application/vnd.android.package-archive".equals(i.getType())) {
                    return i;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the method returns null.
                break;
            }
        }
        return null;
    }

    public static boolean awaitLabel(AppHost host, String regex, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!label(host).matches(regex) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        // The check after the loop lets a match on the final settle still pass.
        return label(host).matches(regex);
    }

    public static String label(AppHost host) {
        return ((TextView) host.current().findViewById(com.eltavel.yxhz.R.id.tvDownload)).getText().toString();
    }

    @Test
    public void downloadAsksOnMobileDataPausesResumesAndOffersInstall() throws Exception {
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        host.tap("ivClose");
        // As the home tab's game list opens a game (common/adapter/GameListAdapter).
        GameDetailActivity.start(host.current(), "1", "com.demo.xingchen");
        host.settle(1500);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("立即下载", label(host));

        // The time is taken before the first tap so that the second tap can land just over a
        // second after it.
        long tapped = System.currentTimeMillis();
        host.tap("itemDownload");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The percent must be 1 to 99 with two decimals, for example 12.34. At 0 or 100 the regex
        // fails.
        assertTrue(awaitLabel(host, "已下载 [1-9][0-9]?\\.\\d\\d%", 3000));

        // the button takes one tap a second (CommonUtils.isFirstClick)
        host.settle(Math.max(1, 1050 - (System.currentTimeMillis() - tapped)));
        host.tap("itemDownload");
        // the download thread reports the pause when it stops
        awaitLabel(host, "继续 .*", 3000);
        String paused = label(host);
        assertTrue(paused, paused.matches("继续 [1-9][0-9]?\\.\\d\\d%"));
        // The label stays the same after 600 ms more, which shows that the download has really
        // stopped.
        host.settle(600);
        assertEquals(paused, label(host));

        host.tap("itemDownload");
        Intent install = awaitInstall(5000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        host.settle(300);
        assertEquals("安装", label(host));
    }
}
