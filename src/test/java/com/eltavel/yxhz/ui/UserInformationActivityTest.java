/*
 * Logs in test01 and opens UserInformationActivity, checking that it shows the name, the phone and
 * the unverified state. It then checks that the phone row opens VerifyMobileActivity and that
 * going back returns to the same screen instance. Last, logging out must finish the screen and
 * clear the stored user name.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {

    @Test
    public void showsTheUserOpensPhoneVerifyAndLogsOut() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        UserInformationActivity screen = host.launch(UserInformationActivity.class, new Intent());
        String texts = host.texts();
        assertTrue(texts, texts.contains("test01"));
        assertTrue(texts, texts.contains("13800138000"));
        assertTrue(texts, texts.contains("未认证"));

        host.tap("rl_phone_number");
        assertTrue(host.current() instanceof VerifyMobileActivity);
        host.back();
        assertTrue(host.current() == screen);

        host.tap("user_logout");
        assertTrue(screen.isFinishing());
        // TextUtils.isEmpty passes for both a null and an empty name after logout.
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername()));
    }
}
