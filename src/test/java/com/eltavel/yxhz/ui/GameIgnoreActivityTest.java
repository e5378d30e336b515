/*
 * Opens GameIgnoreActivity with an empty Intent, checks that its title text is shown, and checks
 * that tapping the title bar's back view finishes the screen.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameIgnoreActivityTest {

    @Test
    public void showsTheIgnoreListAndGoesBack() {
        AppHost host = new AppHost();
        GameIgnoreActivity screen = host.launch(GameIgnoreActivity.class, new Intent());
        assertTrue(host.texts().contains("忽略列表"));
        host.tap("title_other_back");
        assertTrue(screen.isFinishing());
    }
}
