/*
 * Hosts three rebate pages as fragments in one container and switches between them with a radio
 * group. Each checked button sets the page index and the tip text, and changePage then shows that
 * page and hides the others in one transaction. The stored page index also decides which fragment
 * refresh reaches, and refresh runs on every resume.
 */
package com.eltavel.yxhz.module.rebate;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.utils.ActivityUtil;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 申请返利
 */
public class RebateActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rgRebate)
    RadioGroup rg;
    @BindView(R.id.tvRebateTip)
    TextView tvRebateTip;

    FragmentManager fm;
    List<BaseFragment> fragments;

    int page = 0;

    @Override
    protected void initView() {
        titleBar.initGreenTheme()
                .setTitle("申请返利")
                .setOnBackListener(v -> onBackPressed());

        fm = getSupportFragmentManager();
        // The list order defines the page indexes 0, 1 and 2 that the radio buttons map to, so it
        // must match the switch below.
        fragments = new ArrayList<>();
        fragments.add(new RebateListFragment());
        fragments.add(new RebateRecordFragment());
        fragments.add(new RebateGuideFragment());
        // All pages are added, or taken back from the fragment manager when restored, hidden in one
        // transaction and the first is then shown, so the first tab is visible on entry.
        ActivityUtil.addPages(fm, R.id.content, fragments);

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rbReq:
                    page = 0;
                    tvRebateTip.setText(getString(R.string.rebate_home_tip));
                    break;
                case R.id.rbHis:
                    page = 1;
                    tvRebateTip.setText(getString(R.string.rebate_home_tip));
                    break;
                // The guide page clears the tip, while the request and history pages share the
                // same tip text.
                case R.id.rbGui:
                    page = 2;
                    tvRebateTip.setText("");
                    break;
            }
            // An id outside the three cases leaves page unchanged, so the current page is simply
            // shown again.
            changePage(page);
        });
    }

    @Override
    public void refresh() {
        // Only the fragment at the current page index is refreshed; for example, page 1 reaches
        // the RebateRecordFragment.
        fragments.get(page).refresh();
    }

    @Override
    protected void onResume() {
        refresh();
        super.onResume();
    }

    private void changePage(int page) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0, len = fragments.size(); i < len; i++) {
            if (page == i)
                transaction.show(fragments.get(i));
            else
                transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_rebate;
    }
}
