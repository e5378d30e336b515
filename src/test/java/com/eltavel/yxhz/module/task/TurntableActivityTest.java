/*
 * Uses the lucky wheel as a freshly registered user with no points. The one free draw must not
 * report missing points, must show a prize dialog and leaves zero free draws. The record lists the
 * seeded entry and the prize. A paid spin asks to confirm 120 points, reports that points are
 * short, and a second start opens InviteActivity.
 */
package com.eltavel.yxhz.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TurntableActivityTest {

    @Test
    public void freeDrawShowsThePrizeAndTheRecordListsIt() {
        AppHost host = new AppHost();
        TaskScreens.registerNewUser(host);
        TaskScreens.taskTab(host);
        host.tap("ivTurntable");
        assertTrue(host.current() instanceof TurntableActivity);
        assertEquals("1", TaskScreens.text(host, "tvTime"));
        assertTrue(TaskScreens.text(host, "tvRule").contains("每天免费抽奖1次"));

        TurntableActivity wheel = (TurntableActivity) host.current();
        wheel.startTurn();
        wheel.startTurn(); // a second tap while the draw runs is ignored
        host.settle(6000);
        // takeToasts gathers the toasts shown so far, and none of them may be the
        // not-enough-points message.
        assertTrue(!host.takeToasts().contains("积分不足"));
        assertTrue(host.dialog() != null);
        String won = host.texts();
        host.tap("ivClose");
        assertEquals("0", TaskScreens.text(host, "tvTime"));

        host.tap("btnRecord");
        String record = host.texts();
        assertTrue(record, record.contains("50积分")); // seed entry
        if (won.startsWith("您获得")) {
            // The prize text starts with the three characters "您获得", so substring(3, first
            // newline) is the prize name that the record must hold.
            assertTrue(record, record.contains(won.substring(3, won.indexOf('\n'))));
        }
        host.tap("btnNext");
        // The record has only one page, so the next-page button just shows a toast.
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidSpinIsConfirmedAndWithoutPointsLeadsToInvite() {
        AppHost host = new AppHost();
        TaskScreens.registerNewUser(host);
        TaskScreens.taskTab(host);
        host.tap("ivTurntable");
        // The first tap opens the wheel from the task tab, and the second spends the free draw.
        host.tap("ivTurntable");
        host.settle(6000);
        host.tap("ivClose");

        host.tap("ivTurntable");
        // With the free draw used, the start asks to confirm 120 points.
        assertTrue(host.texts().contains("再次转动需要消耗120积分"));
        host.tap("btnStart");
        host.settle(1000);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        host.tap("btnStart");
        // The second start, after the shortage, goes to InviteActivity.
        assertTrue(host.current() instanceof InviteActivity);
    }
}
