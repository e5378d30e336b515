/*
 * Shows the fixed fragment_rebate_guide_1 layout, with no view setup or data loading.
 */
package com.eltavel.yxhz.module.rebate;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseFragment;

public class RebateGuide1Fragment extends BaseFragment {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_guide_1;
    }

    @Override
    protected void initData() {

    }
}
