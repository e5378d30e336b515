/*
 * Opens the three task lists from the task tab as player2. In the newbie tasks, the finished
 * phone-binding task is claimed for points while the real-name task opens its screen. The comment
 * task in the daily list opens game 1 on tab 1, and the surprise task list leads to score
 * exchange.
 */
package com.eltavel.yxhz.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleTaskActivityTest {

    private static int points(AppHost host) {
        // The label "我的积分：" is stripped before parsing.
        return Integer.parseInt(TaskScreens.text(host, "tvPoint").replace("我的积分：", ""));
    }

    @Test
    public void claimingADoneTaskAddsItsPointsAndUndoneTasksOpenTheirScreen() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        TaskScreens.taskTab(host);
        TaskScreens.tapRow(host, "新手任务");
        assertTrue(host.current() instanceof SimpleTaskActivity);
        int before = points(host);

        // For player2 the phone task is finished, so tapping its state claims 50 points.
        TaskScreens.tapInRow(host, "绑定手机", R.id.tvState);
        assertEquals("领取成功，获得50积分", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 50, points(host));
        // After the claim the state text reads "已完成".
        assertEquals("已完成", ((android.widget.TextView) TaskScreens.row(host, "绑定手机").findViewById(R.id.tvState)).getText().toString());

        // The real-name task is not finished, so its state tap opens PersonalInfoActivity.
        TaskScreens.tapInRow(host, "实名认证", R.id.tvState);
        assertTrue(host.current() instanceof PersonalInfoActivity);
    }

    @Test
    public void dailyTaskOpensTheGameItNames() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        TaskScreens.taskTab(host);
        TaskScreens.tapRow(host, "日常任务");
        assertTrue(host.current() instanceof NormalTaskActivity);
        assertTrue(host.texts().contains("收藏2款喜欢的游戏"));

        TaskScreens.tapInRow(host, "发表评论", R.id.tvState);
        assertTrue(host.current() instanceof GameDetailActivity);
        // The game detail gets game_id "1" as a string and tab 1 as an int.
        assertEquals("1", host.current().getIntent().getStringExtra("game_id"));
        assertEquals(1, host.current().getIntent().getIntExtra("tab", -1));
    }

    @Test
    public void surpriseTaskLeadsToScoreExchange() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        TaskScreens.taskTab(host);
        TaskScreens.tapRow(host, "惊喜任务");
        assertTrue(host.current() instanceof SurpriseTaskActivity);
        assertTrue(host.texts().contains("参与一次幸运转盘"));

        TaskScreens.tapInRow(host, "积分兑换", R.id.tvState);
        // The exchange task's state tap opens ScoreExchangeActivity.
        assertTrue(host.current() instanceof ScoreExchangeActivity);
    }
}
