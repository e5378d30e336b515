/*
 * Walks the app from SplashActivity through the advert screen, the main tabs, a popup, a game
 * detail, login and the personal info screen, with every tap sent by AppHost.touch so a tap fails
 * when no finger could reach the control. After each step usable checks the top activity's class
 * and that layoutFaults is empty, naming the screen in the failure message.
 */
package com.eltavel.yxhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;
import com.eltavel.yxhz.ui.AdverActivity;
import com.eltavel.yxhz.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The ways in from the start on a phone of 360 by 740 dp, each tap by touch: on every screen
 * reached, no control or text with an id is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    /**
     * Each test gets its own host; the StubServer behind it is static and shared.
     */
    private final AppHost host = new AppHost();

    private void tap(String idName) {
        // touch returns null once the view is tapped, or the reason it could not be, which becomes
        // the failure message.
        assertNull(host.touch(idName));
    }

    private void usable(Class<?> screen) {
        assertEquals(screen, host.current().getClass());
        assertEquals(screen.getSimpleName(), Collections.emptyList(), host.layoutFaults());
    }

    @Test
    public void walkFromTheStartByTouch() {
        host.launch(SplashActivity.class, new Intent());
        usable(SplashActivity.class);
        // Waits up to 20 passes of 100 ms for the splash to move on; the usable check below fails
        // if it never does.
        for (int i = 0; i < 20 && host.current() instanceof SplashActivity; i++) {
            host.settle(100);
        }
        usable(AdverActivity.class);
        tap("li_layout");
        host.settle(1500);
        usable(MainActivity.class);
        assertTrue(host.dialog() != null);
        tap("ivClose");
        usable(MainActivity.class);
        tap("rbNew");
        tap("popMenu");
        assertTrue(host.popup() != null);
        usable(MainActivity.class);
        // No dialog is showing, so back dismisses the popup before the game tile is touched.
        host.back();
        // The game tile is found by its text under the current root rather than by id.
        assertNull(host.touch(GameUi.withText(host.root(), "龙城霸业")));
        usable(GameDetailActivity.class);
        tap("ivBack");
        for (String tab : new String[]{"tab2", "tab3", "tab4"}) {
            tap(tab);
            usable(MainActivity.class);
        }
        // Tapping itemPack is expected to lead to LoginActivity, after which the walk logs in by
        // typing and touch.
        tap("itemPack");
        usable(LoginActivity.class);
        host.type("etAccount", "test01");
        host.type("etPwd", "123456");
        tap("btnLogin");
        host.settle(1500);
        usable(MainActivity.class);
        tap("civHead");
        usable(PersonalInfoActivity.class);
    }
}
