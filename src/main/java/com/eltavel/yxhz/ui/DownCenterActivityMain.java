/*
 * Shows a download-management screen whose three pages are switched by three bottom buttons.
 * onCreate inflates the layout and then calls initViews, which finds the title bar and buttons
 * before initPager hands fragments and buttons to a PagerTabController that drives the ViewPager.
 * Clicks on the title's back area come to this activity's onClick, which closes the screen.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.download.PagerTabController;
import com.eltavel.yxhz.fragment.DownloadFragment;
import com.eltavel.yxhz.fragment.DownloadUpdateFragment;
import com.eltavel.yxhz.fragment.GiftFragment2;

public class DownCenterActivityMain extends BaseActivity {
    private LinearLayout backLayout;
    private TextView titleText;
    private PagerTabController pagerController;
    private Button gameTabButton;
    private Button giftTabButton;
    private Button activityTabButton;

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_other_game_name);
        titleText.setText("下载管理");
        gameTabButton = (Button) findViewById(R.id.btn_bottom_game);
        giftTabButton = (Button) findViewById(R.id.btn_bottom_gift);
        activityTabButton = (Button) findViewById(R.id.btn_bottom_activity);
        initPager();
    }

    /**
     * Needs the tab buttons already found by initViews. The two arrays pair by index: game button
     * with DownloadFragment, gift button with GiftFragment2, activity button with
     * DownloadUpdateFragment.
     */
    private void initPager() {
        Fragment pagerFragmentOne = new DownloadFragment();
        Fragment pagerFragmentTwo = new GiftFragment2();
        Fragment pagerFragmentThree = new DownloadUpdateFragment();
        pagerController = new PagerTabController((ViewPager) findViewById(R.id.viewpager_downcenter), getSupportFragmentManager());
        pagerController.setTabs(new Fragment[]{pagerFragmentOne, pagerFragmentTwo, pagerFragmentThree}, new View[]{gameTabButton, giftTabButton, activityTabButton});
        pagerController.setSmoothScroll(false);
    }

    /**
     * Empty, so this screen does nothing when onNoNetwork is called.
     */
    @Override
    void onNoNetwork() {

    }

    @Override
    public void onClick(View v) {
        // The base handling runs first. Only the back area's id is matched here, and other ids
        // pass through the switch unhandled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since findViewById only finds views once this layout is set.
        setContentView(R.layout.activity_down_load_manager);
        initViews();
    }
}
