/*
 * Checks that a new user's gift list starts empty. It then claims a gift through
 * DataModel.gameGiftReceive with "2" and "3" and reopens the list, which must show the claimed
 * code key:LONN and its validity.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.common.api.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {

    @Test
    public void myGiftsListsTheClaimedCodes() {
        AppHost host = new AppHost();
        Accounts.registerByName(host, "pass123");
        host.launch(MyGiftActivity.class, new Intent());
        host.settle(1000);
        assertTrue(host.texts().contains("暂无礼包"));
        host.back();

        // subscribe() with no handlers starts the claim, and the settle that follows comes before
        // the screen is reopened.
        DataModel.getInstance().gameGiftReceive("2", "3").subscribe();
        host.settle(800);
        host.launch(MyGiftActivity.class, new Intent());
        host.settle(1000);
        String shown = host.texts();
        assertTrue(shown, shown.contains("key:LONN") && shown.contains("有效期:"));
    }
}
