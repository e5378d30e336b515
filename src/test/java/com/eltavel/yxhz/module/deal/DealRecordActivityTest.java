/*
 * Covers the deal-record screen for a seller and a buyer, each opened through records(), which
 * logs in and goes from MainActivity's tab3 to the records list. The seller takes a listing down
 * after confirming. The buyer opens a usage dialog, exchanges balance on the fifth tab and browses
 * balance records by month. Deleting a bought record removes it for the buyer but leaves the
 * seller's sold record, which relies on shared server data for the listing test01 bought and
 * player2 sold.
 */
package com.eltavel.yxhz.module.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealRecordActivityTest {

    private static AppHost records(String user, String pwd) {
        AppHost host = new AppHost();
        host.login(user, pwd);
        host.launch(MainActivity.class, new Intent());
        host.tap("tab3");
        host.tap("itemDealRecord");
        host.settle(1000);
        assertTrue(host.current() instanceof DealRecordActivity);
        return host;
    }

    @Test
    public void sellerTakesAListingDown() {
        AppHost host = records("player2", "abc123");
        String title = "仙侠奇缘 百万战力 稀有坐骑";
        assertTrue(((TextView) Rows.row(host, "recycler", title).findViewById(com.eltavel.yxhz.R.id.tvState))
                .getText().toString().startsWith("出售中："));
        Rows.tap(host, "recycler", title, "tvDown");
        AlertDialog ask = (AlertDialog) host.dialog();
        assertEquals("确定下架吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming with the positive button sends the take-down; the state is then read from a
        // fresh row lookup after the settle.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(1500);
        TextView state = Rows.row(host, "recycler", title).findViewById(com.eltavel.yxhz.R.id.tvState);
        assertTrue(state.getText().toString().startsWith("已下架："));
    }

    @Test
    public void buyerSeesHowToUseAndExchangesBalance() {
        AppHost host = records("test01", "123456");
        View bought = Rows.row(host, "recycler", "龙城霸业 高级号 元宝多");
        assertTrue(((TextView) bought.findViewById(com.eltavel.yxhz.R.id.tvState)).getText().toString().startsWith("已购买："));
        Rows.tap(host, "recycler", "龙城霸业 高级号 元宝多", "tvHowUse");
        assertNotNull(host.dialog());
        assertNotNull(host.find("ivBg"));
        host.tap("btnClose");
        assertEquals(null, host.dialog());

        ((TabLayout) host.find("tabLayout")).getTabAt(4).select();
        host.settle(1500);
        double before = Double.parseDouble(((TextView) host.find("tvBalance")).getText().toString());
        // At least 10 is needed so that the exchange of 10 below can succeed.
        assertTrue(before >= 10);
        host.tap("btnExchange");
        assertNotNull(host.find("etContent"));
        host.tap("btnSure");
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        host.type("etContent", "10");
        host.tap("btnSure");
        host.settle(1500);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The expected text uses %.2f in the default locale, so a balance of 25.5 must read 15.50
        // after the exchange.
        assertEquals(String.format("%.2f", before - 10), ((TextView) host.find("tvBalance")).getText().toString());

        // the balance records, this month and another one picked in the month picker
        host.tap("tvExchange");
        host.settle(1000);
        BalanceRecordActivity record = (BalanceRecordActivity) host.current();
        assertTrue(host.texts().contains("兑换100平台币"));
        assertTrue(host.texts().contains("-10.00"));
        host.tap("tvSelectDate");
        // timePop is read straight from the activity. Child 1 of its content view holds the
        // wheels, year then month, and the third child of child 0 is tapped to apply the picked
        // month.
        ViewGroup pop = (ViewGroup) record.timePop.getContentView();
        ViewGroup wheels = (ViewGroup) pop.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1990);
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        ((ViewGroup) pop.getChildAt(0)).getChildAt(2).performClick();
        host.settle(1500);
        // Year 1990 and month 1 give the label 1990年01月, with the month padded to two digits. The
        // records reload for that month, which has no exchange record.
        assertEquals("1990年01月", ((TextView) host.find("tvDate")).getText().toString());
        assertTrue(!host.texts().contains("兑换100平台币"));
    }

    @Test
    public void buyerDeletesHisBoughtRecordAndTheSellerKeepsHis() {
        AppHost host = records("test01", "123456");
        String title = "龙城霸业 高级号 元宝多";
        Rows.tap(host, "recycler", title, "tvDelete");
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(1500);
        assertEquals(null, Rows.row(host, "recycler", title));

        // A new AppHost logged in as player2 reopens the records, checking that the buyer's delete
        // left the seller's record in place.
        host = records("player2", "abc123");
        assertTrue(((TextView) Rows.row(host, "recycler", title).findViewById(com.eltavel.yxhz.R.id.tvState))
                .getText().toString().startsWith("已出售："));
    }
}
