package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

    /** A plain host for one of the download centre's pages, named by the Intent. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Fragment page = "update".equals(getIntent().getStringExtra("page")) ? new DownloadUpdateFragment() : new DownloadFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }

    /** The status bar of the list's row at child index i (the hot list's header is child 0). */
    static TextProgressBar bar(AppHost host, int listId, int i) {
        View row = ((ListView) host.current().findViewById(listId)).getChildAt(i);
        return (TextProgressBar) row.findViewById(R.id.textProgressBar_item);
    }

    static AppBean record(AppHost host, String packageName) {
        return new AppBeanDao(host.current()).select("packageName=?", new String[]{packageName});
    }

    @Test
    public void hotGameDownloadsPausesShowsInTheDownloadListAndCompletes() {
        AppHost host = new AppHost();
        host.launch(Host.class, new Intent());
        host.settle(1500);
        String texts = host.texts();
        assertTrue(texts, texts.contains("星辰传说") && texts.contains("三国战纪") && !texts.contains("龙城霸业"));
        assertEquals(View.GONE, host.current().findViewById(R.id.download_list).getVisibility());

        TextProgressBar first = bar(host, R.id.hotgame_list, 1);
        assertEquals(2, first.getStatus());
        first.performClick();
        host.settle(800);
        assertEquals(4, first.getStatus());
        first.performClick();
        assertEquals(5, first.getStatus());
        host.settle(800);
        AppBean paused = record(host, "com.demo.xingchen");
        assertEquals(2, paused.getStatus());
        assertTrue(paused.getProgress() > 0 && paused.getProgress() < 100);

        host.current().finish();
        host.launch(Host.class, new Intent());
        host.settle(1500);
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.download_list).getVisibility());
        texts = host.texts();
        assertTrue(texts, texts.contains("星辰传说") && !texts.contains("三国战纪"));
        TextProgressBar row = bar(host, R.id.download_list, 0);
        assertEquals(5, row.getStatus());
        assertEquals(paused.getProgress(), row.getProgress());

        row.performClick();
        host.settle(4000);
        assertEquals(3, record(host, "com.demo.xingchen").getStatus());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.hotgame_list).getVisibility());
        texts = host.texts();
        assertTrue(texts, texts.contains("三国战纪"));
    }
}
