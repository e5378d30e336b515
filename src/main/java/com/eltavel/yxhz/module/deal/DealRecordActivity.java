/*
 * Builds a tabbed screen of trade records. There are five pages: four DealRecordFragment instances
 * built with the status codes 0, 6, 2 and 3, and one BalanceFragment. TabPageAdapter receives the
 * fragments and the titles as two lists, and the TabLayout takes its tabs from the pager.
 */
package com.eltavel.yxhz.module.deal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    List<BaseFragment> fragments;
    List<String> titles = new ArrayList<>();
    TabPageAdapter adapter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_deal_record;
    }

    @Override
    protected void initView() {
        titleBar.initGreenTheme()
                .setTitle("交易记录")
                .setOnBackListener(v -> onBackPressed());

        fragments = new ArrayList<>();
        // Each number becomes that fragment's status argument, which it sends with every
        // dealRecord request.
        fragments.add(DealRecordFragment.newInstance(0));
        fragments.add(DealRecordFragment.newInstance(6));
        fragments.add(DealRecordFragment.newInstance(2));
        fragments.add(DealRecordFragment.newInstance(3));
        fragments.add(BalanceFragment.newInstance());

        // The titles are paired with fragments by position, so their order must match the order of
        // the fragments added above.
        titles.add("全部");
        titles.add("已购买");
        titles.add("出售中");
        titles.add("已出售");
        titles.add("兑换");
        // A limit of 5 is more than the four neighbours any page can have, so the pager keeps
        // every tab's fragment alive when tabs switch.
        vp.setOffscreenPageLimit(5);
        adapter = new TabPageAdapter(getSupportFragmentManager(), titles, fragments);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
    }

}
