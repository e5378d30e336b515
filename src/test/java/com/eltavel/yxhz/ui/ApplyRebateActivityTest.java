package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyRebateActivityTest {

    /**
     * Nothing in the app opens this screen: the extras it reads, for test01's seed recharge of 328
     * in 星辰传说 (1699964000 = 2023-11-14 12:13 UTC).
     */
    private static Intent applyIntent() {
        return new Intent().putExtra("flag", "apply").putExtra("total", "328").putExtra("gamename", "星辰传说")
                .putExtra("gameid", "1").putExtra("date", "1699964000").putExtra("type", 1)
                .putExtra("username", "test01").putExtra("serverName", "S1区").putExtra("roleId", "880001")
                .putExtra("serverid", "1");
    }

    /**
     * The form shows the recharge (its area choice has no list and does nothing) and sends the
     * role typed; the screen has no recharge id to send, so the platform's /rebate/apply does not
     * find the recharge and its message is shown.
     */
    @Test
    public void submitsTheApplicationAndShowsTheAnswer() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        ApplyRebateActivity screen = host.launch(ApplyRebateActivity.class, applyIntent());
        String texts = host.texts();
        assertTrue(texts, texts.contains("申请详情\n星辰传说\ntest01\n328元\n2023-11-14"));
        assertEquals(View.GONE, screen.findViewById(R.id.result_container).getVisibility());
        host.tap("game_area");
        host.tap("flag_img");
        host.type("role_name", "星辰战神");
        host.type("remark", "第一次申请");
        host.tap("submit");
        host.settle(1500);
        assertEquals("充值记录不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The record view names the rebate state by its status and folds its tips. */
    @Test
    public void recordShowsItsStateAndFoldsTips() {
        AppHost host = new AppHost();
        Intent intent = new Intent().putExtra("gameName", "龙城霸业").putExtra("account", "test01").putExtra("amount", "128")
                .putExtra("returnMoney", "12").putExtra("server", "S2区").putExtra("roleName", "龙城战神")
                .putExtra("createTime", "1699964000").putExtra("status", "2");
        ApplyRebateActivity screen = host.launch(ApplyRebateActivity.class, intent);
        assertEquals(View.GONE, screen.findViewById(R.id.apply_container).getVisibility());
        String texts = host.texts();
        assertTrue(texts, texts.contains("龙城霸业\ntest01\n128元\n12\n"));
        assertTrue(texts, texts.contains("返利成功"));
        host.tap("open_close_btn");
        assertEquals(View.GONE, screen.findViewById(R.id.tip_2).getVisibility());
        host.tap("tip_container");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tip_3).getVisibility());

        screen = host.launch(ApplyRebateActivity.class, intent.putExtra("status", "3"));
        assertTrue(host.texts().contains("返利失败"));
    }
}
