/*
 * Opens the rules screen without a login and checks that its title shows and that the back tap is
 * handled and finishes the screen.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {

    @Test
    public void rulesPageShowsAndBackClosesIt() {
        AppHost host = new AppHost();
        RulesActivity a = host.launch(RulesActivity.class, new Intent());
        assertTrue(host.find("tvTitle").isShown());
        assertTrue(host.tap("ivBack"));
        assertTrue(a.isFinishing());
    }
}
