package com.eltavel.yxhz.module.redpack;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RobPackActivityTest {

    /**
     * Grab today's first packet: the dialog shows the voucher won, "use" opens the card pack that
     * lists it with its rule; grabbing the same packet again opens the packet's detail.
     */
    @Test
    public void grabPacketSeeItInCardPackThenGrabAgainShowsDetail() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(RobPackActivity.class, new Intent());
        host.settle(800);
        // Before the grab, 1 of 10 packets and 3.20 of 50.00 remain.
        assertTrue(host.texts().contains("剩余红包 1/10 个\n剩余金额 3.20/50.00 元"));

        ((ViewGroup) host.find("recyclerToday")).getChildAt(0).performClick();
        host.settle(1000);
        // The amount won is not fixed, so it is read from the dialog and the toast and lists are
        // checked against it.
        String money = ((TextView) host.find("tvMoney")).getText().toString();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().equals("恭喜抢到" + money + "元代金券"));
        String dialog = host.texts();
        // The dialog shows the current user, the amount won, and a 3.2 voucher listed with
        // player2.
        assertTrue(dialog, dialog.contains("test01\n") && dialog.contains(money + "元代金券\nplayer2\n") && dialog.contains("3.2元代金券"));

        host.tap("tvToUse");
        assertTrue(host.current() instanceof CardPackActivity);
        host.settle(800);
        assertTrue(host.texts().contains("抢红包\n" + money + "\n"));
        host.tap("panelRedRule");
        assertTrue(host.texts().contains("在游戏内充值选择平台支付即可使用。\n红包使用规则"));
        host.tap("ivBack");
        // Both ivBack and back are needed to return to the packet list.
        host.back();

        assertTrue(host.current() instanceof RobPackActivity);
        ((ViewGroup) host.find("recyclerToday")).getChildAt(0).performClick();
        host.settle(1000);
        assertTrue(host.current() instanceof RedPackDetailActivity);
        String detail = host.texts();
        assertTrue(detail, detail.contains(money + "\nplayer2\n") && detail.contains("3.2元"));
    }

    /** The coupon tab of the card pack lists the coupons with their threshold, and its own rule. */
    @Test
    public void cardPackCouponTabShowsCouponsAndRule() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(CardPackActivity.class, new Intent());
        ((ViewPager) host.find("vp")).setCurrentItem(1);
        host.settle(800);
        assertTrue(host.texts().contains("满100减10\n去使用\n"));
        // A coupon shows its minimum recharge, and one with no minimum is labeled no-threshold.
        assertTrue(host.texts().contains("充值满 100 元可用\n无门槛券"));
        host.tap("panelCouponRule");
        assertTrue(host.texts().contains("优惠券需满足最低充值金额方可使用，过期作废。\n卡券使用规则"));
    }
}
