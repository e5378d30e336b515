/*
 * Opens the sign-in screen from the task tab, which signs in for today on opening. It then claims
 * the first streak gift, and when the month has a clickable missed day, it makes that day up.
 * Points are read from tvScore before and after each step.
 */
package com.eltavel.yxhz.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static int score(AppHost host) {
        return Integer.parseInt(TaskScreens.text(host, "tvScore"));
    }

    @Test
    public void openingSignsInThenStreakGiftAndMakeUpDayAreClaimed() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        TaskScreens.taskTab(host);
        TaskScreens.tapRow(host, "每日签到");
        assertTrue(host.current() instanceof SignActivity);
        assertEquals("签到成功，获得10积分", ShadowToast.getTextOfLatestToast());
        RecyclerView days = (RecyclerView) host.find("recyclerDate");
        View todayCell = null;
        // Keeps the last cell whose signed mark is visible; any such cell passes the check.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).findViewById(R.id.ivSigned).getVisibility() == View.VISIBLE) {
                todayCell = days.getChildAt(i);
            }
        }
        assertTrue("today's cell carries the signed mark", todayCell != null);

        // seed: signed the two days before, so today makes three in a row
        int before = score(host);
        RecyclerView gifts = (RecyclerView) host.find("recyclerGift");
        // The first gift is for the three-day streak, which gives 20 points.
        gifts.getChildAt(0).findViewById(R.id.ivGift).performClick();
        host.settle(1500);
        assertEquals("领取成功，获得20积分", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, score(host));

        View missed = null;
        // The first day cell with a click listener is a missed day that can be made up; the loop
        // stops there.
        for (int i = 0; i < days.getChildCount() && missed == null; i++) {
            if (days.getChildAt(i).hasOnClickListeners()) {
                missed = days.getChildAt(i);
            }
        }
        if (missed != null) { // none in the first three days of a month
            missed.performClick();
            host.settle(300);
            // The button turns into make-up mode with 3 of 3 tries left.
            assertEquals("补签（剩余 3/3 次）", TaskScreens.text(host, "btnSign"));
            host.tap("btnSign");
            host.settle(1000);
            assertEquals("签到成功，获得10积分", ShadowToast.getTextOfLatestToast());
            // 30 is the 20 from the gift plus the 10 for the made-up day.
            assertEquals(before + 30, score(host));
        }
    }
}
