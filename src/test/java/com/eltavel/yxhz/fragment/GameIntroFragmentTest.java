/*
 * Opens GameIntroFragment for game "1" inside FragmentHost. After the host settles, it checks that
 * the WebView received HTML containing the game's description and that the gallery RecyclerView
 * holds at least two pictures.
 */
package com.eltavel.yxhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GameIntroFragmentTest {

    @Test
    public void showsTheGameDescriptionAndPictures() {
        AppHost host = new AppHost();
        FragmentHost screen = host.launch(FragmentHost.class, FragmentHost.of(GameIntroFragment.class).putExtra("game_id", "1"));
        host.settle(1500);
        WebView description = (WebView) screen.findViewById(R.id.webView);
        // The shadow records the data passed to loadDataWithBaseURL, so this checks the HTML
        // handed to the WebView rather than any rendered text.
        assertTrue(Shadows.shadowOf(description).getLastLoadDataWithBaseURL().data.contains("星辰传说是一款精品手游"));
        RecyclerView pictures = (RecyclerView) screen.findViewById(R.id.rlvGallery);
        assertTrue(pictures.getAdapter().getItemCount() >= 2);
    }
}
