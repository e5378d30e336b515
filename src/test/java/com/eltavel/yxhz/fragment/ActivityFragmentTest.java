/*
 * Checks ActivityFragment for a logged-in user. The list shows three events, each followed by NEW.
 * Clicking the first opens ActivityDetailActivity with its game card, the event HTML in a WebView
 * and the bottom bar hidden. The card's download button then stores a file of over a megabyte and
 * moves the bar's status from 2 to 3.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.ActivityDetailActivity;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /** The events list opens an event; its game card shows the game and downloads it. */
    @Test
    public void listsEventsOpensOneAndDownloadsItsGame() {
        AppHost host = new AppHost();
        host.login("test01", "123456");
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(ActivityFragment.class));
        host.settle(1000);
        String list = host.texts();
        // texts() puts one text per line, so this checks the order and the NEW tag after each
        // title.
        assertTrue(list, list.contains("星辰传说开服冲级活动\nNEW\n龙城霸业VIP礼包放送\nNEW\n三国战纪充值返利\nNEW"));

        ListView events = (ListView) screen.findViewById(R.id.activity_list_view);
        events.performItemClick(events.getChildAt(0), 0, 0);
        host.settle(1500);
        ActivityDetailActivity detail = (ActivityDetailActivity) host.current();
        String texts = host.texts();
        assertTrue(texts, texts.contains("活动详情\n星辰传说\n5000 下载 | 120M\n星辰传说：上线送满级VIP"));
        TextProgressBar bar = (TextProgressBar) detail.findViewById(R.id.textProgressBar_item);
        assertEquals(2, bar.getStatus());
        WebView page = (WebView) detail.findViewById(R.id.webView);
        // Robolectric's WebView shadow keeps the data of the last loadDataWithBaseURL call, which
        // is the event HTML.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("星辰传说开服冲级活动</h2><p>开服七天内冲到50级"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());

        host.tap("textProgressBar_item");
        // Six seconds give the download time to finish before its record is read.
        host.settle(6000);
        AppBean bean = new AppBeanDao(detail).select("packageName=?", new String[]{"com.demo.xingchen"});
        assertEquals(3, bean.getStatus());
        // The downloaded file at the record's absolute path must exceed 1,000,000 bytes.
        assertTrue(new java.io.File(bean.getAbsPath()).length() > 1000000);
        assertEquals(3, bar.getStatus());
    }
}
