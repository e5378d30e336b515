/*
 * Exercises the red-packet screens against the test server with test01 logged in. The tests cover
 * grabbing today's packet, the dialog and card pack it leads to, the detail shown on a second
 * grab, a countdown row rebound to another round, and the card pack's coupon tab. Rows are clicked
 * and adapters fed directly through the views, and settle lets requests and timers run before each
 * check.
 */
package com.eltavel.yxhz.module.redpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.common.adapter.RedPackEarnTodayAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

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
        // Before any grab, the header shows the seeded remaining count and money.
        assertTrue(host.texts().contains("剩余红包 1/10 个\n剩余金额 3.20/50.00 元"));

        ((ViewGroup) host.find("recyclerToday")).getChildAt(0).performClick();
        host.settle(1000);
        // The won amount is not fixed by the test. It is read from tvMoney and then matched
        // against the toast, the winner list and the card pack.
        String money = ((TextView) host.find("tvMoney")).getText().toString();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().equals("恭喜抢到" + money + "元代金券"));
        String dialog = host.texts();
        // The winner list must hold the user's own line, the won amount followed by player2, and a
        // 3.2 voucher.
        assertTrue(dialog, dialog.contains("test01\n") && dialog.contains(money + "元代金券\nplayer2\n") && dialog.contains("3.2元代金券"));

        // tvToUse opens CardPackActivity, whose first tab lists the grabbed amount under 抢红包.
        host.tap("tvToUse");
        assertTrue(host.current() instanceof CardPackActivity);
        host.settle(800);
        assertTrue(host.texts().contains("抢红包\n" + money + "\n"));
        // panelRedRule reveals the rule text. ivBack and then back must bring RobPackActivity to
        // the top again.
        host.tap("panelRedRule");
        assertTrue(host.texts().contains("在游戏内充值选择平台支付即可使用。\n红包使用规则"));
        host.tap("ivBack");
        host.back();

        assertTrue(host.current() instanceof RobPackActivity);
        ((ViewGroup) host.find("recyclerToday")).getChildAt(0).performClick();
        // Clicking the same row again opens RedPackDetailActivity instead of another grab, and the
        // detail repeats the winners.
        host.settle(1000);
        assertTrue(host.current() instanceof RedPackDetailActivity);
        String detail = host.texts();
        assertTrue(detail, detail.contains(money + "\nplayer2\n") && detail.contains("3.2元"));
    }

    /**
     * A row that counted down a running round and is bound again to an upcoming one keeps that
     * round's state when the old round's time runs out.
     */
    @Test
    public void reboundRowStopsTheOldRoundsCountdown() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(RobPackActivity.class, new Intent());
        host.settle(800);
        RecyclerView today = (RecyclerView) host.find("recyclerToday");
        RedPackEarnTodayAdapter adapter = (RedPackEarnTodayAdapter) today.getAdapter();
        long now = System.currentTimeMillis() / 1000;
        // The first round ends two seconds from now, so its countdown would run out inside the
        // 4000 ms settle below.
        adapter.resetData(Collections.singletonList(round(0, now + 2)));
        host.settle(100);
        // Rebinding the only row to a round that ends in an hour must keep 即将开始 after the old
        // deadline passes. This shows the old round's timer no longer writes to the row.
        adapter.resetData(Collections.singletonList(round(1, now + 3600)));
        host.settle(4000);
        TextView state = (TextView) today.getChildAt(0).findViewById(R.id.tvState);
        assertEquals("即将开始", state.getText().toString());
    }

    /**
     * Builds a round with Gson, with start_time 60 s before endTime, both as strings. For example,
     * end 0 and endTime 1000 give {"id":"9","end":0,"start_time":"940","end_time":"1000"}.
     */
    private static RedPackListBean.DataBean round(int end, long endTime) {
        return new Gson().fromJson("{\"id\":\"9\",\"end\":" + end + ",\"start_time\":\"" + (endTime - 60)
                + "\",\"end_time\":\"" + endTime + "\"}", RedPackListBean.DataBean.class);
    }

    /** The coupon tab of the card pack lists the coupons with their threshold, and its own rule. */
    @Test
    public void cardPackCouponTabShowsCouponsAndRule() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        host.launch(CardPackActivity.class, new Intent());
        ((ViewPager) host.find("vp")).setCurrentItem(1);
        // The pager is moved to the coupon tab, index 1, before settling so that tab's list is
        // loaded.
        host.settle(800);
        // Each coupon shows its label and a use button, and the threshold line is followed by a
        // no-threshold coupon.
        assertTrue(host.texts().contains("满100减10\n去使用\n"));
        assertTrue(host.texts().contains("充值满 100 元可用\n无门槛券"));
        // panelCouponRule reveals the coupon rule under its own heading.
        host.tap("panelCouponRule");
        assertTrue(host.texts().contains("优惠券需满足最低充值金额方可使用，过期作废。\n卡券使用规则"));
    }
}
