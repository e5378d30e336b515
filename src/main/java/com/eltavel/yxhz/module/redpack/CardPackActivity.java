/*
 * Hosts the card-pack screen: a green title bar above a two-tab pager that holds the red-pack list
 * and the coupon list. During setup it asks RedPackPresenter for the coupon rules. The reply comes
 * back through bind and is stored in rules. showRule reads rules when either fragment's rule panel
 * is tapped, and it shows nothing until that reply has arrived.
 */
package com.eltavel.yxhz.module.redpack;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.CouponRuleBean;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.dialog.CouponRuleDialog;
import com.eltavel.yxhz.presenter.RedPackPresenter;
import com.eltavel.yxhz.utils.UIUtils;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CardPackActivity extends BaseActivity<CouponRuleBean> {

    @BindView(R.id.titleBar)
    TitleBar    titleBar;
    @BindView(R.id.tab)
    TabLayout  tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    RedPackPresenter presenter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_card_pack;
    }

    @Override
    protected void initView() {
        presenter = new RedPackPresenter(this);
        titleBar.initGreenTheme()
                .setTitle("我的卡包")
                .setOnBackListener(v -> onBackPressed());
        // Fixes each tab's width at 160; UIUtils decides how that number is applied.
        UIUtils.setTabWidth(tabLayout, 160);

        // Titles and fragments are paired by index, so both lists must keep the same order: tab 0
        // is the red-pack list and tab 1 is the coupon list.
        List<String> titles = new ArrayList<>();
        titles.add("红包");
        titles.add("卡券");

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new RedPackListFragment());
        fragments.add(new CouponListFragment());

        vp.setAdapter(new TabPageAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(vp);

        // The rules are fetched once per setup; taps before the reply find rules null and open
        // nothing.
        presenter.couponRule();
    }

    CouponRuleDialog ruleDialog;
    /**
     * A type of 1 shows the red-pack rule text and a type of 2 shows the coupon rule text. Any
     * other value does nothing, and so does any tap while rules is still null. The dialog is
     * created on first use and reused after that.
     */
    public void showRule(int type) {
        if (ruleDialog == null) {
            ruleDialog = new CouponRuleDialog(this);
        }
        if (rules != null) {
            if (type == 1) {
                ruleDialog.show("红包使用规则", rules.getUse_rule());
            } else if (type == 2) {
                ruleDialog.show("卡券使用规则", rules.getCoupon_rule());
            }
        }
    }

    CouponRuleBean rules;
    @Override
    public void bind(CouponRuleBean data) {
        rules = data;
    }
}
