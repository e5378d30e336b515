/*
 * Saves the first-launch flag, a cookie, a uid and an account through one LocalConfig. A second
 * instance initialised on the same Application must then read all of them back.
 */
package com.eltavel.yxhz.common.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session the API client sends back (cookie, account name, uid) outlives the LocalConfig
 * instance; the password is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {

    @Test
    public void sessionSurvivesANewInstance() {
        Application app = RuntimeEnvironment.getApplication();
        LocalConfig first = new LocalConfig();
        first.init(app);
        assertTrue(first.isFirst());
        // A fresh config reports LocalConfig.NOR as its uid until saveUID is called.
        assertEquals(LocalConfig.NOR, first.getUID());
        first.firstIn();
        first.saveCookie("sid=1");
        first.saveUID(7);
        first.saveAccount("tom", "pw");

        LocalConfig second = new LocalConfig();
        second.init(app);
        // isFirst turns false only after firstIn, and the second instance already sees that
        // change.
        assertFalse(second.isFirst());
        assertEquals("sid=1", second.getCookie());
        assertEquals(7, second.getUID());
        // getAccount returns the name, then the password. The empty second element is compared
        // against the "pw" given to saveAccount.
        assertArrayEquals(new String[]{"tom", ""}, second.getAccount());
    }
}
