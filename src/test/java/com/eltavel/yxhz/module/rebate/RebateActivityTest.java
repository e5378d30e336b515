/*
 * Applies for a rebate on the first listed recharge with an edited role name and a remark. The
 * applied recharge leaves the list, appears in the records with its detail page marked "审核中", and
 * the guide's first question expands to show its answer.
 */
package com.eltavel.yxhz.module.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebateActivityTest {

    /** Apply for a listed recharge with an edited role name; it leaves the list and shows in the records. */
    @Test
    public void applyForRebateThenSeeItInRecordsAndDetail() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(RebateActivity.class, new Intent());
        host.settle(1000);
        assertTrue(host.texts().contains("星辰传说\n小号：xh_test01_1\n+328"));

        host.tap("tvApply");
        assertTrue(host.current() instanceof RebateApplyActivity);
        assertTrue(host.texts().contains("328元\n"));
        host.tap("tvEdit");
        // A role name of only spaces is refused.
        host.type("etRoleName", "  ");
        host.tap("tvSure");
        assertEquals("请输入正确的角色名", ShadowToast.getTextOfLatestToast());
        host.type("etRoleName", "剑客");
        host.tap("tvSure");
        host.type("etRemark", "请尽快");
        host.tap("tvSubmit");
        host.settle(1000);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof RebateActivity);
        // The applied recharge no longer shows in the list.
        assertFalse(host.texts().contains("星辰传说"));

        host.tap("rbHis");
        host.settle(1000);
        String records = host.texts();
        assertTrue(records, records.contains("星辰传说（S1区）\n小号：xh_test01_1\n角色：剑客"));
        assertTrue(records, records.contains("龙城霸业（S2区）"));
        ((View) host.find("tvGamename").getParent()).performClick();
        host.settle(500);
        assertTrue(host.current() instanceof RebateApplyDetailActivity);
        String detail = host.texts();
        assertTrue(detail, detail.contains("剑客") && detail.contains("请尽快") && detail.contains("审核中"));
        host.tap("tvBack");

        host.tap("rbGui");
        ((ViewPager) host.find("vpRebateGuide")).setCurrentItem(1);
        host.settle(1000);
        ((ViewGroup) host.find("recycler")).getChildAt(0).performClick();
        host.settle(300);
        assertTrue(host.texts().contains("什么是充值返利？\n在平台游戏内充值达到活动要求"));
    }
}
