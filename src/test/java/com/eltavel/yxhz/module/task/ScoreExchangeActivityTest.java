/*
 * Exchanges points for coins and checks the amounts that change. An empty amount is refused before
 * any dialog, and an amount larger than the balance is replaced by the balance as it is typed.
 */
package com.eltavel.yxhz.module.task;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreExchangeActivityTest {

    @Test
    public void pointsAreExchangedForCoins() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(ScoreExchangeActivity.class, new Intent());
        int points = Integer.parseInt(TaskScreens.text(host, "tvScore"));
        int coins = Integer.parseInt(TaskScreens.text(host, "tvCoin"));

        host.type("etScore", "45");
        host.tap("btnExchange");
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(1500);
        // Typing 45 takes 40 points and adds 4 coins, so only whole tens count, at ten points per
        // coin.
        assertEquals(String.valueOf(points - 40), TaskScreens.text(host, "tvScore"));
        assertEquals(String.valueOf(coins + 4), TaskScreens.text(host, "tvCoin"));
    }

    @Test
    public void emptyAmountIsRefusedAndTooLargeOneIsCappedAtTheBalance() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(ScoreExchangeActivity.class, new Intent());
        host.tap("btnExchange");
        assertEquals("请输入要兑换的积分", ShadowToast.getTextOfLatestToast());
        // The empty amount stops at the toast, and no confirm dialog opens.
        assertEquals(null, host.dialog());

        host.type("etScore", "999999");
        // Typing 999999 leaves the field equal to the shown balance.
        assertEquals(TaskScreens.text(host, "tvScore"), TaskScreens.text(host, "etScore"));
    }
}
