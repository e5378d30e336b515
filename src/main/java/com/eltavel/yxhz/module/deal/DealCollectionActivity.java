/*
 * Shows the user's collected deals in four tabs, each a DealCollectionFragment for one status
 * code, paged through a ViewPager linked to a TabLayout. The title bar and the bound back view
 * both lead to onBackPressed.
 */
package com.eltavel.yxhz.module.deal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DealCollectionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    TabPageAdapter adapter;
    List<BaseFragment> fragments;
    List<String> titles = new ArrayList<>();

    @Override
    protected int initLayoutID() {
        return R.layout.activity_deal_collection;
    }

    @Override
    protected void initView() {
        titleBar.initGreenTheme().setTitle("我的收藏")
                .setOnBackListener(v -> onBackPressed());
        fragments = new ArrayList<>();
        // Status codes 0, 4, 6 and 7 pair with the titles below by position, so the two lists must
        // keep the same order and length.
        fragments.add(DealCollectionFragment.newInstance(0));
        fragments.add(DealCollectionFragment.newInstance(4));
        fragments.add(DealCollectionFragment.newInstance(6));
        fragments.add(DealCollectionFragment.newInstance(7));
        titles.add("全部");
        titles.add("上架中");
        titles.add("已降价");
        titles.add("已失效");
        // With four pages, a limit of 4 covers every page from any position, so no tab's fragment
        // is dropped while switching.
        vp.setOffscreenPageLimit(4);
        adapter = new TabPageAdapter(getSupportFragmentManager(), titles, fragments);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }
}
