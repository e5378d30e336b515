/*
 * Drives the personal-info screen end to end through AppHost. It registers a user, reaches the
 * screen from the main tab, edits the nickname, QQ and gender, replaces the avatar from the
 * gallery and then from the camera, and logs out. Screen results are sent back by hand with
 * receiveResult, so each one must answer the Intent the info screen started just before it. The
 * settle calls let the delayed saves and uploads finish before the checks read the screen or
 * UserManager.
 */
package com.eltavel.yxhz.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.common.base.CommonInputActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Builds what a crop screen hands back: a 40 by 40 ARGB bitmap under the "data" extra. Both
     * avatar paths reuse it.
     */
    private static Intent crop() {
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void profileEditsAvatarUploadAndLogout() {
        AppHost host = new AppHost();
        Accounts.registerByName(host, "pass123");
        host.launch(MainActivity.class, new Intent());
        host.tap("ivClose");
        host.tap("tab4");
        host.tap("civHead");
        // The info screen is kept because every later started Intent is read from it and every
        // result is sent to it, even while another screen is on top.
        Activity info = host.current();
        assertTrue(info instanceof PersonalInfoActivity);

        host.tap("itemNickname");
        assertTrue(host.current() instanceof CommonInputActivity);
        // A single space counts as empty, so this done tap only raises the nickname prompt toast.
        host.type("etContent", " ");
        host.tap("tvDone");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        host.type("etContent", "小明");
        host.tap("tvDone");
        host.settle(1000);
        host.tap("itemQQ");
        host.type("etContent", "123456");
        host.tap("tvDone");
        host.settle(1000);
        host.tap("itemGender");
        // Index 1 of the gender list is expected to show as "女" in the check below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        host.settle(1000);
        String shown = host.texts();
        assertTrue(shown, shown.contains("小明") && shown.contains("123456") && shown.contains("女"));

        // avatar from the gallery: pick, crop, upload
        host.tap("civHead");
        // Item 0 of the avatar dialog is the gallery, which must start an ACTION_PICK Intent.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Returning the bitmap starts the upload; after two seconds the user's avatar must point
        // under /files/up/.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, crop());
        host.settle(2000);
        String first = UserManager.getInstance().getUserInfo().getAvatar();
        assertTrue(first, first.contains("/files/up/"));

        // from the camera: take, crop, upload
        host.settle(1100);
        host.tap("civHead");
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera returns no data Intent; the screen then starts a crop itself, which is
        // fetched as the next started activity.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, crop());
        host.settle(2000);
        assertFalse(first.equals(UserManager.getInstance().getUserInfo().getAvatar()));

        host.tap("btnLogout");
        host.settle(1000);
        // Logout clears the static login flag and lands on MainActivity.
        assertFalse(Constant.isLogin);
        assertTrue(host.current() instanceof MainActivity);
        // the host does not pause the screen under a started one, so the tab is shown again by hand
        host.tap("tab1");
        host.tap("tab4");
        assertTrue(host.texts().contains("点击登录"));
    }
}
