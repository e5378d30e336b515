/*
 * Drives the download centre through Robolectric with the AppHost helper: it opens the screen,
 * lets queued work run with settle, then reads the hot, download and update lists out of the
 * fragments the activity holds. The static helpers find a page's ListView by its fragment's class,
 * collect the titles of its rows and pick a row's TextProgressBar. record reads the stored AppBean
 * for a package through AppBeanDao, and install registers a package with the shadow package
 * manager. One test follows a hot game through start, pause, reopening from its notification and
 * finish; the other follows the update page as the installed version changes.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.fragment.DownloadFragment;
import com.eltavel.yxhz.fragment.DownloadUpdateFragment;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownCenterActivityMainTest {

    /** The list of the download centre's page of that class. */
    public static ListView list(AppHost host, Class<? extends Fragment> page, int listId) {
        // The class is compared exactly, so a subclass of page does not match. The first matching
        // fragment wins, and null is returned when none is attached. f.getView() is read without a
        // check, so the fragment's view must already exist, which is why open settles first.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return (ListView) f.getView().findViewById(listId);
            }
        }
        return null;
    }

    /** The game names a list shows. */
    public static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Only children the ListView has laid out are visited, so rows outside the visible area
        // are not listed, and children without a discover_item_title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.discover_item_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    /** The status bar of the list's row at child index i (a hot list's header is child 0). */
    public static TextProgressBar bar(ListView list, int i) {
        // i is a child index among laid-out views, not an adapter position, so in a list with a
        // header the first game's bar is at 1.
        return (TextProgressBar) list.getChildAt(i).findViewById(R.id.textProgressBar_item);
    }

    static AppBean record(String packageName) {
        // Each call reads the database afresh, so a record kept in a variable is a snapshot of
        // that moment.
        return new AppBeanDao(RuntimeEnvironment.getApplication()).select("packageName=?", new String[]{packageName});
    }

    private static void install(String packageName, int versionCode) {
        // Calling this again with the same name and a new versionCode must replace the earlier
        // entry: the update test installs 99 and then 100 and expects the newer one to count.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The download centre as the "manage" tab opens it. */
    private static AppHost open() {
        // The 1500 ms settle lets the fragments load their lists before any test reads them.
        AppHost host = new AppHost();
        host.launch(DownCenterActivityMain.class, new Intent());
        host.settle(1500);
        return host;
    }

    @Test
    public void hotGameDownloadsPausesAndResumesFromTheNotification() {
        AppHost host = open();
        assertEquals("下载管理", ((TextView) host.find("title_other_game_name")).getText().toString());
        ListView hot = list(host, DownloadFragment.class, R.id.hotgame_list);
        List<String> names = names(hot);
        assertTrue(names.toString(), names.contains("星辰传说") && names.contains("三国战纪") && !names.contains("龙城霸业"));

        // Child 1 is the first game row, child 0 being the hot list's header.
        TextProgressBar first = bar(hot, 1);
        assertEquals(2, first.getStatus());
        first.performClick();
        host.settle(800);
        assertEquals(4, first.getStatus());
        // The second click changes the status from 4 to 5 at once, with no settle, while the
        // stored record only shows the change after another 800 ms.
        first.performClick();
        assertEquals(5, first.getStatus());
        host.settle(800);
        AppBean paused = record("com.demo.xingchen");
        // The stored record holds 2 for the moment the bar shows 5, with progress strictly between
        // 0 and 100.
        assertEquals(2, paused.getStatus());
        assertTrue(paused.getProgress() > 0 && paused.getProgress() < 100);

        // the download's notification opens the centre again: the paused game in the download list
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.NOTIFICATION_SERVICE);
        // The first posted notification's content intent is replayed after the current centre is
        // finished, so a new centre opens with whatever extras the notification carries.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent fromNotification = shadowOf(n.contentIntent).getSavedIntent();
        host.current().finish();
        host.settle(300);
        host.launch(DownCenterActivityMain.class, fromNotification);
        host.settle(1500);
        ListView downloads = list(host, DownloadFragment.class, R.id.download_list);
        assertEquals(View.VISIBLE, downloads.getVisibility());
        assertEquals("[星辰传说]", names(downloads).toString());
        TextProgressBar row = bar(downloads, 0);
        assertEquals(5, row.getStatus());
        // The reopened row's bar shows the progress that was stored when the download paused.
        assertEquals(paused.getProgress(), row.getProgress());

        // resumed to the end: the game leaves the download list and the hot games come back
        row.performClick();
        // 4000 ms is long enough for the resumed download to end, after which the record reads 3,
        // the download list is hidden and the hot list is back.
        host.settle(4000);
        assertEquals(3, record("com.demo.xingchen").getStatus());
        assertEquals(View.GONE, downloads.getVisibility());
        assertTrue(names(list(host, DownloadFragment.class, R.id.hotgame_list)).contains("三国战纪"));
    }

    @Test
    public void updatePageOffersANewerVersionOfADownloadedGame() {
        AppHost host = open();
        host.tap("btn_bottom_activity");
        // The bottom button switches the pager to item 2, the update page.
        assertEquals(2, ((ViewPager) host.find("viewpager_downcenter")).getCurrentItem());
        ListView hot = list(host, DownloadUpdateFragment.class, R.id.hotgame_list);
        assertEquals(View.GONE, list(host, DownloadUpdateFragment.class, R.id.update_list).getVisibility());
        assertTrue(names(hot).contains("星辰传说"));
        TextProgressBar first = bar(hot, 1);
        first.performClick();
        host.settle(4000);
        // A download started from the update page's hot list ends with both the record and the bar
        // at 3.
        assertEquals(3, record("com.demo.xingchen").getStatus());
        assertEquals(3, first.getStatus());

        // installed at an older version than the platform's 100
        install("com.demo.xingchen", 99);
        // The centre is finished and a new one opened, so its fragments are built again from the
        // new installed state.
        host.current().finish();
        host = open();
        ListView updates = list(host, DownloadUpdateFragment.class, R.id.update_list);
        assertEquals(View.VISIBLE, updates.getVisibility());
        assertEquals("[星辰传说]", names(updates).toString());
        // The update row's bar starts at status 6.
        assertEquals(6, bar(updates, 0).getStatus());

        // up to date: the hot games again, whose header leads to the ignored updates
        install("com.demo.xingchen", 100);
        host.current().finish();
        host = open();
        host.tap("btn_bottom_activity");
        assertEquals(View.GONE, list(host, DownloadUpdateFragment.class, R.id.update_list).getVisibility());
        hot = list(host, DownloadUpdateFragment.class, R.id.hotgame_list);
        // With the installed version at 100, the first game's bar in the hot list reads 1.
        assertEquals(1, bar(hot, 1).getStatus());
        // Child 0 is the hot list's header, and its ignore-list button opens GameIgnoreActivity.
        hot.getChildAt(0).findViewById(R.id.btn_ignore_list).performClick();
        host.settle(500);
        assertTrue(host.current() instanceof GameIgnoreActivity);
    }
}
