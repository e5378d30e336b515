/*
 * Builds a RebateProportionBean from JSON with Gson and passes it, along with the game name, the
 * package and the period, in the Intent. The test then checks the period and the tiers that
 * RebateActActivity shows, and the toast it gives when the game cannot be started.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.bean.RebateProportionBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebateActActivityTest {

    @Test
    public void showsTheEventPeriodAndTiers() {
        AppHost host = new AppHost();
        RebateProportionBean bean = new Gson().fromJson(
                "{\"start_time\":\"1531672441\",\"end_time\":\"1531672466\",\"rule\":[{\"rate_profit\":16,\"rate_recharge\":15},{\"rate_profit\":5,\"rate_recharge\":3}]}",
                RebateProportionBean.class);
        Intent intent = new Intent().putExtra("gameName", "星辰传说").putExtra("packageName", "com.example.star")
                .putExtra("startTime", "1531742400").putExtra("endTime", "永久").putExtra("proportionBeanList", bean);
        host.launch(RebateActActivity.class, intent);

        String texts = host.texts();
        assertTrue(texts, texts.contains("星辰传说"));
        // The end extra "永久" appears exactly as given, joined to the formatted start by two
        // spaces, 至 and two spaces.
        assertTrue(texts, texts.contains("2018-07-16  至  永久"));
        // Each rule appears in JSON order, rate_recharge first and then rate_profit: the first
        // rule, 15 and 16, shows as 充值15元 then 返利16%.
        assertTrue(texts, texts.contains("充值15元\n返利16%\n充值3元\n返利5%"));

        host.tap("start_game_btn");
        // The test never installs com.example.star, so starting the game gives this toast.
        assertEquals("本地没有此游戏，无法启动", ShadowToast.getTextOfLatestToast());
    }
}
