/*
 * Hosts the home tabs: a ScrollViewPager holding BtFragment and DiscountFragment under a
 * TabLayout, where selecting a page asks that page's fragment for data. It also opens the H5
 * screen. Users who are not logged in go to LoginActivity first, and the H5 screen opens once that
 * activity returns. The search icon opens the game hall.
 */
package com.eltavel.yxhz.module.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.TitlePagerAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.ui.ScrollViewPager;
import com.eltavel.yxhz.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tabLayoutHome)
    TabLayout tabLayoutHome;
    @BindView(R.id.vpHome)
    ScrollViewPager vpHome;

    List<BaseFragment> fragments;
    String[] titles = {"官方BT", "精品官服", "H5游戏", "单机", "承诺"};
    int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(BtFragment.newInstance());
        fragments.add(DiscountFragment.newInstance());
        vpHome.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), fragments, titles));
        vpHome.setCanScroll(false);
        tabLayoutHome.setupWithViewPager(vpHome);
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // DiscountFragment loads nothing in initData, so this call fills it on first
                // selection. Later selections request the page after its last bound one, so its
                // list grows rather than reloads.
                fragments.get(position).getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tvH5)
    public void toH5() {
        if (Constant.isLogin)
            JumpUtil.toH5(getContext());
        else
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; the H5 screen opens only if the login state is set on
        // return.
        if (requestCode == 2 && Constant.isLogin) {
            JumpUtil.toH5(getContext());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ivSearch)
    public void onViewClicked() {
        JumpUtil.toGameHall(getContext());
    }
}
