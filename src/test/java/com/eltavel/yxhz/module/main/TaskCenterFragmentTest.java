/*
 * Checks the task tab of MainActivity, reached through TaskScreens.taskTab. A logged-in account
 * sees every task type and an unfinished state. A freshly registered user without a phone sees the
 * bind-phone offer, which leads to BindMobileActivity.
 */
package com.eltavel.yxhz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.personal.BindMobileActivity;
import com.eltavel.yxhz.module.task.TaskScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterFragmentTest {

    @Test
    public void taskTabListsTheTaskTypes() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        TaskScreens.taskTab(host);
        String texts = host.texts();
        for (String name : new String[]{"新手任务", "每日签到", "日常任务", "惊喜任务", "完成新手任务领积分"}) {
            assertTrue(name, texts.contains(name));
        }
        assertTrue(texts.contains("未完成"));
    }

    @Test
    public void userWithoutPhoneIsOfferedTheBindPhonePackOnce() {
        AppHost host = new AppHost();
        TaskScreens.registerNewUser(host);
        TaskScreens.taskTab(host);
        assertTrue(host.texts().contains("绑定手机就送15元无门槛红包"));
        host.tap("btnBind");
        assertTrue(host.current() instanceof BindMobileActivity);

        host.back();
        host.tap("tab1");
        host.tap("tab2");
        // Leaving the task tab and entering it again through tab1 and tab2 must not bring the
        // offer back, so no dialog may be showing.
        assertEquals(null, host.dialog());
    }
}
