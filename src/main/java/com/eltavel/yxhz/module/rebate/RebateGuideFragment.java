/*
 * Shows the rebate tutorial as two tabs, each backed by its own child fragment in a ViewPager.
 * initView builds matching lists of titles and fragments and gives them to a TabPageAdapter on the
 * child fragment manager. It then links the TabLayout to the pager.
 */
package com.eltavel.yxhz.module.rebate;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 返利教程fragment
 */
public class RebateGuideFragment extends BaseFragment {

    @BindView(R.id.tlRebateGuide)
    TabLayout tabLayout;
    @BindView(R.id.vpRebateGuide)
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        UIUtils.setTabWidth(tabLayout, 160);//设置tablayout宽度
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        List<String> title = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        title.add("图文教学");
        title.add("常见问题");
        fragments.add(new RebateGuide1Fragment());
        fragments.add(new RebateGuide2Fragment());
        vp.setAdapter(new TabPageAdapter(getChildFragmentManager(), title, fragments));
        // The adapter is set first so the tabs can be built from the pager's pages as soon as the
        // two are linked.
        tabLayout.setupWithViewPager(vp);
    }
}
