package com.eltavel.yxhz.fragment;

import static com.eltavel.yxhz.fragment.DownloadFragmentTest.bar;
import static com.eltavel.yxhz.fragment.DownloadFragmentTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.GameIgnoreActivity;
import com.eltavel.yxhz.widget.TextProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadUpdateFragmentTest {

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static AppHost open() {
        AppHost host = new AppHost();
        host.launch(DownloadFragmentTest.Host.class, new Intent().putExtra("page", "update"));
        host.settle(1500);
        return host;
    }

    @Test
    public void downloadedGameWithANewerVersionIsOfferedAsAnUpdate() {
        AppHost host = open();
        assertEquals(View.GONE, host.current().findViewById(R.id.update_list).getVisibility());
        TextProgressBar first = bar(host, R.id.hotgame_list, 1);
        assertEquals(2, first.getStatus());
        first.performClick();
        host.settle(4000);
        assertEquals(3, record(host, "com.demo.xingchen").getStatus());
        assertEquals(3, first.getStatus());

        // installed at an older version than the platform's 100
        install("com.demo.xingchen", 99);
        host.current().finish();
        host = open();
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.update_list).getVisibility());
        String texts = host.texts();
        assertTrue(texts, texts.contains("星辰传说") && !texts.contains("三国战纪"));
        assertEquals(6, bar(host, R.id.update_list, 0).getStatus());

        // up to date: the hot games again, whose header leads to the ignored updates
        install("com.demo.xingchen", 100);
        host.current().finish();
        host = open();
        assertEquals(View.GONE, host.current().findViewById(R.id.update_list).getVisibility());
        assertTrue(host.texts().contains("三国战纪"));
        assertEquals(1, bar(host, R.id.hotgame_list, 1).getStatus());
        host.tap("btn_ignore_list");
        assertTrue(host.current() instanceof GameIgnoreActivity);
    }
}
