/*
 * Rebate home screen with three child pages (apply list, apply record, guide) switched by a radio
 * group. initView builds the pages in a fixed order and adds them to R.id.content through the
 * child fragment manager. It then wires the radio group so each checked button sets page and the
 * tip text, and changePage shows that page and hides the others in one transaction.
 */
package com.eltavel.yxhz.module.rebate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseFragment;
import com.eltavel.yxhz.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 返利模块 主页
 *  申请列表
 *  申请记录
 *  申请指引
 */
public class RebateFragment extends BaseFragment {

    @BindView(R.id.rgRebate)
    RadioGroup rg ;

    @BindView(R.id.tvRebateTitle)
    TextView tvRebateTitle;

    @BindView(R.id.tvRebateTip)
    TextView tvRebateTip;


    FragmentManager fm;
    List<Fragment> fragments;
    /**
     * Index into fragments: 0 is the list page, 1 the record page and 2 the guide page.
     */
    int page = 0;  // 当前显示页面 第0页
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The child manager keeps the pages inside this fragment rather than the activity.
        fm = getChildFragmentManager();

        fragments = new ArrayList<>();

        // The add order fixes the indexes that page and changePage use, so it must match the radio
        // button cases below.
        fragments.add(new RebateListFragment());
        fragments.add(new RebateRecordFragment());
        fragments.add(new RebateGuideFragment());

        //先把所有的fragment加入容器，并且隐藏所有的fragment，再显示首页 申请列表
        // Every page is added once and hidden, so switching pages only toggles visibility and each
        // page keeps its state instead of being recreated; pages the child manager has restored
        // are taken back.
        ActivityUtil.addPages(fm, R.id.content, fragments);

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // An id with no case leaves page unchanged, so changePage just shows the current page
            // again.
            switch (checkedId){

                case R.id.rbReq:{
                    page = 0;
                    tvRebateTip.setText(getString(R.string.rebate_home_tip));
                    break;
                }
                case R.id.rbHis:{
                    page = 1;
                    tvRebateTip.setText(getString(R.string.rebate_home_tip));
                    break;
                }

                case R.id.rbGui:{
                    page = 2;
                    // The guide page has no tip, so the text is cleared instead of keeping the
                    // other tabs' text.
                    tvRebateTip.setText("");
                    break;
                }
            }
            changePage(page);

        });

    }

    /**
     * Shows the page at position and hides every other page. For example, position 2 hides 0 and 1
     * and shows 2, while an index outside 0..2 hides them all.
     */
    private void changePage(int position) {

        FragmentTransaction transaction  = fm.beginTransaction();

        for(int i=0;i<fragments.size();i++){
            if(position == i){
                transaction.show(fragments.get(i));
            }else{
                transaction.hide(fragments.get(i));
            }
        }

        // commit only queues the transaction, so the visibility changes apply when the manager
        // runs it.
        transaction.commit();
    }


    @Override
    public void success(JSONObject jsResult, int reqCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate;
    }

}
