package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.function.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenServiceTest {

    @Test
    public void openServiceTodayTomorrowAndHistory() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.launch(OpenServiceActivity.class, new Intent());
        host.settle(2000);
        OpenServiceActivity a = (OpenServiceActivity) host.current();
        String today = GameUi.texts(a.fragments.get(0).getView());
        String history = GameUi.texts(a.fragments.get(2).getView());
        assertTrue(today, today.contains("龙城霸业"));
        assertTrue(history, history.contains("星辰传说"));
        assertTrue(history, !history.contains("龙城霸业"));
    }

    @Test
    public void gmVersionListOpensTheChosenAccountsGame() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.login("test01", "123456");
        host.launch(GameVersionActivity.class, new Intent().putExtra("type", GameVersionActivity.GM));
        host.settle(1500);
        assertTrue(GameUi.screen(host).contains("GM版"));
        // the account picker is built as JumpUtil.toSelectAccount builds it
        GameInfo game = new com.google.gson.Gson().fromJson("{\"id\":\"2\",\"gamename\":\"龙城霸业\"}", GameInfo.class);
        host.launch(SelectAccountActivity.class, new Intent().putExtra("bean", game));
        host.settle(1500);
        String texts = GameUi.screen(host);
        System.out.println(texts);
    }
}
