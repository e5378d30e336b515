package com.eltavel.yxhz.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.deal.Rows;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.MyCollectActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The app's lists paging and refreshing by the user's gestures, and the home banner. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    /** A finger on the view from fromY to toY in a few moves, then lifted. */
    static void drag(AppHost host, View v, float fromY, float toY) {
        v.requestLayout();
        host.settle(100);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 6; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 6, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The home popup event, if shown, closed as the user does before using the screen. */
    static void closePopup(AppHost host) {
        if (host.dialog() != null) {
            host.tap("ivClose");
        }
        assertNull(host.dialog());
    }

    /** A route of the stand-in called as the user from another session (another device). */
    static void asUser(String user, String pwd, String path) throws IOException {
        String base = AppHost.server().baseUrl();
        HttpURLConnection login = (HttpURLConnection) new URL(base + "/member/login?username=" + user + "&password=" + pwd).openConnection();
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(body, body.contains("\"error\":0"));
        }
    }

    @Test
    public void collectedGamesLoadMoreByScrollAndRefreshByPull() throws IOException {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        AppHost.server().pageSize(2);
        asUser("test01", "123456", "/user/collection?game_id=1");
        asUser("test01", "123456", "/user/collection?game_id=3");
        host.launch(MyCollectActivity.class, new Intent());
        host.settle(1500);
        XRecyclerView list = (XRecyclerView) Rows.list(host, "recycler");
        // page 1: the first two collected games, bound by the app's GameListAdapter
        assertNotNull(Rows.row(host, "recycler", "龙城霸业"));
        assertNotNull(Rows.row(host, "recycler", "星辰传说"));
        assertNull(Rows.row(host, "recycler", "三国战纪"));

        // a flick up at the end of the list asks the screen for page 2
        drag(host, list, 400, 100);
        host.settle(1500);
        assertNotNull(Rows.row(host, "recycler", "三国战纪"));
        assertEquals(3, list.getAdapter().getItemCount() - 2);
        // page 2 was the last (end = 1): two more collected elsewhere do not come by a flick
        asUser("test01", "123456", "/user/collection?game_id=4");
        asUser("test01", "123456", "/user/collection?game_id=5");
        drag(host, list, 400, 100);
        host.settle(1500);
        assertNull(Rows.row(host, "recycler", "街头篮球"));
        assertEquals(3, list.getAdapter().getItemCount() - 2);

        // meanwhile the user drops a game on another device; pulling down shows the list anew
        asUser("test01", "123456", "/user/cancel-collection?game_id=2");
        // a flick down brings the list back to its top, then a pull down refreshes it
        drag(host, list, 100, 500);
        host.settle(500);
        drag(host, list, 100, 500);
        host.settle(1500);
        Rows.list(host, "recycler");
        assertNull(Rows.row(host, "recycler", "龙城霸业"));
        assertNotNull(Rows.row(host, "recycler", "星辰传说"));
        assertNotNull(Rows.row(host, "recycler", "三国战纪"));
    }

    @Test
    public void dealMarketPullUpLoadsMoreAndPullDownRefreshes() throws IOException {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        AppHost.server().pageSize(2);
        host.launch(MainActivity.class, new Intent());
        closePopup(host);
        host.tap("tab3");
        host.settle(1500);
        View refresh = host.find("refresh");
        Rows.list(host, "recycler");
        // newest two of the four on sale
        assertNotNull(Rows.row(host, "recycler", "星辰传说 满级战士 全套神装"));
        assertNull(Rows.row(host, "recycler", "仙侠奇缘 百万战力 稀有坐骑"));

        drag(host, refresh, 400, 100);
        host.settle(1500);
        assertNotNull(Rows.row(host, "recycler", "仙侠奇缘 百万战力 稀有坐骑"));
        assertNotNull(Rows.row(host, "recycler", "街头篮球 全明星阵容"));
        assertEquals(4, Rows.list(host, "recycler").getAdapter().getItemCount());
        // the last page turned pulling up off: the list does not move, nothing is loading
        drag(host, refresh, 400, 100);
        assertEquals(0f, host.find("recycler").getTranslationY(), 0f);
        host.settle(1000);
        assertEquals(4, Rows.list(host, "recycler").getAdapter().getItemCount());

        // the seller takes a listing down; pulling down re-fetches the market
        asUser("player2", "abc123", "/tran/delete-sell?t_id=1");
        drag(host, refresh, 100, 500);
        host.settle(1500);
        assertNull(Rows.row(host, "recycler", "星辰传说 满级战士 全套神装"));
        assertNotNull(Rows.row(host, "recycler", "三国战纪 五星武将 VIP8"));
        assertNotNull(Rows.row(host, "recycler", "仙侠奇缘 百万战力 稀有坐骑"));
    }

    @Test
    public void bannerShowsServerImagesAndOpensItsGame() throws IOException {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class, new Intent());
        host.settle(2500);
        closePopup(host);
        Banner banner = (Banner) host.find("banner");
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // a frame drawn (the pager moves its pages as it draws)
        banner.draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888)));
        ImageView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = (ImageView) pager.getChildAt(i);
            }
        }
        // the app's loader (Glide) put the server's banner.png, cropped to the view, in place of its
        // 48 x 48 placeholder
        Drawable image = shown.getDrawable();
        assertTrue(image instanceof GlideBitmapDrawable);
        assertEquals(shown.getWidth(), image.getIntrinsicWidth());
        assertEquals(shown.getHeight(), image.getIntrinsicHeight());

        // a tap on the banner opens the game of the page shown (banners: games 1, 3, 4)
        String game = new String[]{"1", "3", "4"}[pager.getCurrentItem()];
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 50, 0));
        host.settle(1500);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals(game, host.current().getIntent().getStringExtra(GameDetailActivity.GAME_ID));
        host.back();
        assertEquals(main, host.current());
    }
}

