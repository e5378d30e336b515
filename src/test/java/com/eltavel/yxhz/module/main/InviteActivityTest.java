/*
 * Checks the invite screen for the seeded account test01: the invited count and claimable score,
 * the list of invited players, the daily share reward as seen in the task screen's points, and a
 * reward claim that succeeds only once. Each test builds its own AppHost and logs in before
 * launching. Values such as 1, 50 and player2 come from the data the test server holds for test01.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.dialog.ShareActivity;
import com.eltavel.yxhz.module.personal.MyInviteActivity;
import com.eltavel.yxhz.module.task.SimpleTaskActivity;
import com.eltavel.yxhz.module.task.TaskScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void inviteShowsTheInvitedAndTheirList() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(InviteActivity.class, new Intent());
        assertEquals("1", TaskScreens.text(host, "tvInviteCount"));
        assertEquals("50", TaskScreens.text(host, "tvScore"));

        host.tap("panelToInviteList");
        host.settle(1000);
        // The single invite counted in tvInviteCount must match the header here and the player2
        // entry in the list.
        assertTrue(host.current() instanceof MyInviteActivity);
        assertEquals("已邀请 1 人", TaskScreens.text(host, "tvInviteNum"));
        assertTrue(host.texts(), host.texts().contains("player2"));
    }

    @Test
    public void sharingTheInviteEarnsTheDailySharePoints() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(SimpleTaskActivity.class, new Intent());
        // The points are read before sharing, so the expectation below is relative to the
        // account's current total rather than a fixed number.
        String before = TaskScreens.text(host, "tvPoint");
        host.back();

        host.launch(InviteActivity.class, new Intent());
        host.tap("ivInvite");
        assertTrue(host.current() instanceof ShareActivity);
        // itemWX is the share target chosen in ShareActivity. itemCancel then closes the share
        // screen before the task screen is opened again.
        host.tap("itemWX");
        host.settle(1000);
        host.tap("itemCancel");

        host.launch(SimpleTaskActivity.class, new Intent());
        // The label has the form 我的积分：N, and stripping the prefix leaves N. For example, a label
        // of 我的积分：120 must read 我的积分：130 after the 10-point share reward.
        int points = Integer.parseInt(before.replace("我的积分：", ""));
        assertEquals("我的积分：" + (points + 10), TaskScreens.text(host, "tvPoint"));
    }

    @Test
    public void theRewardIsClaimedOnce() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(InviteActivity.class, new Intent());
        host.tap("tvScore");
        host.settle(1500);
        // The first claim pays out the 50 points shown earlier and leaves tvScore at 0. A second
        // tap finds nothing left and gets the 暂无可领取的奖励 toast instead.
        assertEquals("领取成功，获得50积分", ShadowToast.getTextOfLatestToast());
        assertEquals("0", TaskScreens.text(host, "tvScore"));
        host.tap("tvScore");
        host.settle(1000);
        assertEquals("暂无可领取的奖励", ShadowToast.getTextOfLatestToast());
    }
}
