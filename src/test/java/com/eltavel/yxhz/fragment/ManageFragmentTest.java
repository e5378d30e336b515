/*
 * Walks ManageFragment first as a guest, then as a logged-in user. As a guest, the package entry
 * sends the user to log in. A download started in the download centre shows up in the fragment's
 * game list, and tapping that game opens its detail. After login the header shows the user name
 * and its entries open their screens.
 */
package com.eltavel.yxhz.fragment;

import static com.eltavel.yxhz.ui.DownCenterActivityMainTest.bar;
import static com.eltavel.yxhz.ui.DownCenterActivityMainTest.list;
import static com.eltavel.yxhz.ui.DownCenterActivityMainTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.ui.DownCenterActivityMain;
import com.eltavel.yxhz.ui.MyPackageActivity;
import com.eltavel.yxhz.ui.UserInformationActivity;
import com.eltavel.yxhz.utils.UserManager;
import com.solvonex.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageFragmentTest {

    @Test
    public void gameDownloadedInTheCentreJoinsMyGamesAndGiftsNeedALogin() {
        AppHost host = new AppHost();
        // no user left over from an earlier test in this JVM
        UserManager.getInstance().logout();
        // the download service the app's main screen starts, which the game detail reads
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class));
        host.launch(FragmentHost.class, FragmentHost.of(ManageFragment.class));
        assertEquals("立即登录", ((TextView) host.find("tv_login")).getText().toString());
        host.tap("ll_my_package");
        assertEquals("登录后查看", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        // Back leaves the login screen without logging in, so the next taps still run as a guest.
        host.back();

        host.tap("ll_down_manage");
        assertTrue(host.current() instanceof DownCenterActivityMain);
        host.settle(1000);
        // Uses the helpers from DownCenterActivityMainTest to click the bar of row 1 in the
        // hot-game list inside DownloadFragment.
        bar(list(host, DownloadFragment.class, R.id.hotgame_list), 1).performClick();
        host.settle(1500);
        host.back();
        // Back from the centre, the host is the fragment's screen again, and its game list is read
        // only after this settle.
        host.settle(3000);
        assertTrue(host.current() instanceof FragmentHost);
        ListView games = (ListView) host.find("manage_list_view");
        assertEquals("[星辰传说]", names(games).toString());
        assertEquals("3", bar(games, 0).getStatus() + "");
        games.performItemClick(games.getChildAt(0), 0, 0);
        host.settle(1000);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("1", host.current().getIntent().getStringExtra("game_id"));

        host.login("test01", "123456");
        // The fragment is launched again after login, so its header is built with the logged-in
        // user rather than reusing the guest instance.
        host.launch(FragmentHost.class, FragmentHost.of(ManageFragment.class));
        assertEquals("test01", ((TextView) host.find("tv_login")).getText().toString());
        host.tap("ll_my_package");
        assertTrue(host.current() instanceof MyPackageActivity);
        host.back();
        host.tap("iv_user_icon");
        assertTrue(host.current() instanceof UserInformationActivity);
    }
}
