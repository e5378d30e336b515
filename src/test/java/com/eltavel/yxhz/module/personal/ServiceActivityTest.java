/*
 * Logs in, opens the service screen and checks that the phone number, the 09:00 to 22:00 hours and
 * the first agent's name and number all show. The screen text is the assert message, so a failure
 * prints it.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void serviceInfoShowsForALoggedInUser() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(ServiceActivity.class, new Intent());
        host.settle(1000);
        String shown = host.texts();
        assertTrue(shown, shown.contains("123456789") && shown.contains("09:00") && shown.contains("22:00")
                && shown.contains("1号客服") && shown.contains("800000001"));
    }
}
