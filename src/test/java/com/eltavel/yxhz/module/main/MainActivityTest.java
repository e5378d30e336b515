/*
 * Exercises MainActivity's start-up dialogs and its response to network changes under Robolectric.
 * shown finds a showing dialog by a view id it contains, setVersion edits the version record the
 * test server answers with, and network fakes an active connection of a given type and broadcasts
 * the change. The tests cover the event popup, the optional and forced update dialogs with their
 * download and install, and a download that pauses on mobile data and is offered for resuming on
 * Wi-Fi.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.game.GameDetailDownloadTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The showing dialog that holds a view with the id, or null. */
    static Dialog shown(int id) {
        // isShowing is checked as well, because getShownDialogs can also list dialogs that were
        // shown earlier and already dismissed. The first match is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    static void network(int type) {
        // Installs a CONNECTED NetworkInfo of the given type, for example TYPE_WIFI or
        // TYPE_MOBILE, as the active network of the shadowed ConnectivityManager.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        type, 0, true, NetworkInfo.State.CONNECTED));
        // Setting the network info notifies no receiver by itself; this broadcast is what lets the
        // app react to the switch.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static void setVersion(int code, int forced) {
        StubServer server = AppHost.server();
        // Both properties are set while holding the server's lock, so any reader that synchronizes
        // on the server sees them change together.
        synchronized (server) {
            server.version().addProperty("version_code", code);
            server.version().addProperty("forced", forced);
        }
    }

    @Test
    public void popupEventShowsOnStartAndCloses() {
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        // The event popup is found by its ivActive view, and a click on ivClose must dismiss it.
        Dialog popup = shown(R.id.ivActive);
        assertNotNull(popup);
        popup.findViewById(R.id.ivClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateDialogForcedOrNotDownloadsTheNewVersionAndOffersInstall() {
        // version_code 2 with forced 0 produces an optional update dialog. The finally block
        // restores 1 and 0 even when an assertion fails, so no update dialog carries over into
        // other tests.
        setVersion(2, 0);
        try {
            AppHost host = new AppHost();
            host.launch(MainActivity.class, new Intent());
            host.settle(1500);
            Dialog update = shown(R.id.itemDownload);
            assertNotNull(update);
            // The dialog body must begin with the release notes the server sends.
            assertTrue(((TextView) update.findViewById(R.id.tvContent)).getText().toString().startsWith("1.修复已知问题"));
            update.findViewById(R.id.ivClose).performClick();
            assertFalse(update.isShowing());

            setVersion(2, 1);
            host.launch(MainActivity.class, new Intent());
            host.settle(1500);
            update = shown(R.id.itemDownload);
            // With forced set to 1 and a fresh launch, the dialog hides ivClose and ignores Back,
            // so isShowing stays true after onBackPressed.
            assertEquals(View.GONE, update.findViewById(R.id.ivClose).getVisibility());
            update.onBackPressed();
            assertTrue(update.isShowing());

            update.findViewById(R.id.itemDownload).performClick();
            host.settle(600);
            // Once the download starts, the title changes to the in-progress text and tvDownload
            // shows a percentage with two decimals, such as 12.34%, which the regex below matches.
            assertEquals("新版本下载中！", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
            TextView tvDownload = update.findViewById(R.id.tvDownload);
            assertTrue(tvDownload.getText().toString(), tvDownload.getText().toString().matches("\\d+\\.\\d\\d%"));
            // awaitInstall waits up to 5000 ms for the install intent. After it arrives the label
            // reads 安装, and the forced dialog is still open.
            Intent install = GameDetailDownloadTest.awaitInstall(5000);
            assertNotNull(install);
            assertEquals("安装", tvDownload.getText().toString());
            assertTrue(update.isShowing());
        } finally {
            setVersion(1, 0);
        }
    }

    @Test
    public void mobileNetworkPausesDownloadsAndWifiOffersToResumeThem() {
        // The test starts on Wi-Fi so the download can begin. It then opens game 3 with package
        // com.demo.sanguo from the main screen.
        network(ConnectivityManager.TYPE_WIFI);
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        GameDetailActivity.start(host.current(), "3", "com.demo.sanguo");
        host.settle(1500);
        host.tap("itemDownload");
        // The regex accepts 1 to 99 percent with two decimals, for example 已下载 7.25%. A match
        // proves the download is running but not finished when the network switches.
        assertTrue(GameDetailDownloadTest.awaitLabel(host, "已下载 [1-9][0-9]?\\.\\d\\d%", 3000));

        network(ConnectivityManager.TYPE_MOBILE);
        host.settle(500);
        String paused = GameDetailDownloadTest.label(host);
        // On mobile data the download pauses, and the label then starts with 继续 followed by the
        // progress.
        assertTrue(paused, paused.startsWith("继续 "));

        // back() returns to MainActivity, which is the screen that raises the resume AlertDialog
        // once Wi-Fi comes back.
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        network(ConnectivityManager.TYPE_WIFI);
        host.settle(300);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("已切换到WiFi环境，是否继续下载任务",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Clicking the negative button lets the resumed download run through to the install
        // intent.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(GameDetailDownloadTest.awaitInstall(5000));
    }
}
