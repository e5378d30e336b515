/*
 * Takes one download of the game with id 2 through the download centre. A Wi-Fi connection is set
 * first, and unlike GameDetailDownloadTest the download tap has no dialog to answer. The test
 * pauses and resumes the download, waits for completion, offers the install, goes back to the
 * detail screen, then deletes the entry in edit mode. The helpers find the game's row by its name,
 * read a row's text by view id, and poll until the state text matches. After each state change the
 * row is fetched again through row(host) instead of reusing the first view.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadCenterActivityTest {

    /**
     * This is the name shown for game id 2, the game started below.
     */
    static final String GAME = "龙城霸业";

    /** The download center's row of the game, or null. */
    static View row(AppHost host) {
        // Without a measure and layout pass the RecyclerView has no child views to scan. The
        // 4000-pixel height gives room to lay out all rows.
        host.current().findViewById(R.id.recycler).measure(0, 0);
        RecyclerView list = host.current().findViewById(R.id.recycler);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (GAME.contentEquals(((TextView) r.findViewById(R.id.tvName)).getText())) {
                return r;
            }
        }
        // Null means no laid-out child shows the name. The delete step relies on this.
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean awaitState(AppHost host, String state, long ms) {
        long end = System.currentTimeMillis() + ms;
        // Settles in steps of 100 ms until the state text matches or the real-time deadline
        // passes. The check after the loop still counts a match reached on the last settle.
        while (!state.equals(text(row(host), R.id.tvState)) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        return state.equals(text(row(host), R.id.tvState));
    }

    @Test
    public void centerPausesResumesInstallsKeepsAndDeletesADownload() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        host.tap("ivClose");
        GameDetailActivity.start(host.current(), "2", "com.demo.longcheng");
        host.settle(1500);
        host.tap("itemDownload");
        host.tap("ivDownload");
        assertTrue(host.current() instanceof DownloadCenterActivity);

        View row = row(host);
        assertEquals("下载中", text(row, R.id.tvState));
        assertEquals("暂停", text(row, R.id.tvButton));
        row.findViewById(R.id.tvButton).performClick();
        host.settle(600);
        assertEquals("已暂停", text(row(host), R.id.tvState));
        // The size reads done out of 3.00M with two decimals, for example 1.27M/3.00M.
        assertTrue(text(row(host), R.id.tvSize), text(row(host), R.id.tvSize).matches("\\d\\.\\d\\dM/3\\.00M"));
        assertEquals("继续", text(row(host), R.id.tvButton));

        row(host).findViewById(R.id.tvButton).performClick();
        host.settle(200);
        assertEquals("下载中", text(row(host), R.id.tvState));
        assertTrue(awaitState(host, "已完成", 5000));
        assertEquals("3.00M/3.00M", text(row(host), R.id.tvSize));
        // This drains any install intent the completion itself may have started, so the intent
        // awaited after the tap comes from the tap.
        GameDetailDownloadTest.awaitInstall(300);
        assertEquals("安装", text(row(host), R.id.tvButton));
        row(host).findViewById(R.id.tvButton).performClick();
        assertNotNull(GameDetailDownloadTest.awaitInstall(500));

        // Back on the detail screen, the button label matches the completed state in the centre.
        host.back();
        assertEquals("安装", GameDetailDownloadTest.label(host));
        host.tap("ivDownload");
        assertEquals("已完成", text(row(host), R.id.tvState));

        // tvDone puts the rows into edit mode, where the row button deletes.
        host.tap("tvDone");
        assertEquals("删除", text(row(host), R.id.tvButton));
        row(host).findViewById(R.id.tvButton).performClick();
        host.settle(300);
        assertNull(row(host));
        host.back();
        // Once the entry is deleted, the detail button shows its first label again.
        assertEquals("立即下载", GameDetailDownloadTest.label(host));
    }
}
