/*
 * Shows a three-tab pager of OpenServiceFragment pages under a green title bar whose back button
 * closes the screen. initView builds everything at once: three fixed titles and three fragments
 * created with 1, 2 and 3. Titles and fragments pair up by position, so the first title goes with
 * the fragment made with 1.
 */
package com.eltavel.yxhz.module.game;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.utils.UIUtils;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    List<BaseFragment> fragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    @Override
    protected int initLayoutID() {
        return R.layout.activity_open_serviser;
    }

    @Override
    protected void initView() {
        titleBar.initGreenTheme().setTitle("开服表").setOnBackListener((v) -> onBackPressed());
        UIUtils.setTabWidth(tabLayout, 60);
        mTitles.add("今日开服");
        mTitles.add("明日开服");
        mTitles.add("历史开服");
        // The loop counts from 1, so the fragments receive 1 to 3, not the zero-based tab index.
        for(int x = 1; x <= 3; x++) {
            fragments.add(OpenServiceFragment.newInstance(x));
        }
        // A limit of 3 keeps every tab's fragment alive.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new TabPageAdapter(getSupportFragmentManager(), mTitles, fragments));
        tabLayout.setupWithViewPager(vp);
    }

}
