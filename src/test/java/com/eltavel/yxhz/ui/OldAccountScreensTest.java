/*
 * Covers older account screens. SetNewPasswordActivity's input checks are tested before any submit
 * reaches the network, and a set of screens only has to start without finishing itself. Two
 * further screens are also checked for their title text.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {

    @Test
    public void setNewPasswordChecksBothEntries() {
        AppHost host = new AppHost();
        host.launch(SetNewPasswordActivity.class, new Intent().putExtra("phone", "13800138000"));
        host.tap("title_complete2");
        // Both checks run without settling, so each toast comes from a local check: empty fields
        // give 输入为空, and differing entries give 两次密码输入不一致.
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        host.type("new_pwd", "123456");
        host.type("ensure_pwd", "123457");
        host.tap("title_complete2");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutOnlyScreensStart() {
        AppHost host = new AppHost();
        Class<?>[] screens = {ForgetPwdActivity.class, RegisterAgreement.class, LoginOrRegistActivity.class,
                UserManagerActivity.class, ModifyAddressActivity.class, ModifyAutographActivity.class,
                ModifyBirthActivity.class, ModifyEmailActivity.class, ModifyGenderActivity.class,
                ModifyNicknameActivity.class};
        for (Class<?> screen : screens) {
            // The array holds Class<?>, so the cast is unchecked, and each entry must name an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity a = host.launch((Class<? extends Activity>) screen, new Intent());
            // The simple name is the assertion message, so a failure names the screen that
            // finished itself.
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
        // These two are checked by their text right after launch, with no settle.
        host.launch(MyFragmentSettingActivity.class, new Intent());
        assertTrue(host.texts().contains("设置"));
        host.launch(UserProtocolActivity.class, new Intent());
        assertTrue(host.texts().contains("用户协议"));
    }
}
