/*
 * Shows a list of rebate guide entries, each a title with content that can be expanded and
 * collapsed. initView sets up a vertical list with dividers and the adapter, initData asks
 * RebatePresenter for the guide, and refresh puts the returned list into the adapter. Tapping a
 * row flips its expanded state and redraws the list.
 */
package com.eltavel.yxhz.module.rebate;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateGuideBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.RebatePresenter;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RebateGuide2Fragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    RebatePresenter presenter;

    MyAdapter adapter;

    @Override
    protected void initView() {
        presenter = new RebatePresenter(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(getContext());
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_guide_2;
    }

    @Override
    protected void initData() {
        // The adapter starts with no rows, so the list stays empty until refresh supplies data.
        presenter.rebateGuide();
    }

    @Override
    public void refresh(List list, int statusCode) {
        adapter.resetData(list);
    }

    private class MyAdapter extends CommonAdapter<RebateGuideBean> {

        public MyAdapter(Context mContext) {
            super(mContext, R.layout.item_rebate_gui2);
        }

        @Override
        protected void convert(ViewHolder holder, RebateGuideBean bean, int position) {
            // The arrow icon and the content panel both follow isExtend, so an expanded row shows
            // icon_up and its panel, and a collapsed row shows icon_down with the panel hidden.
            if (bean.isExtend)
                holder.setImage(R.id.ivBar, R.mipmap.icon_up);
            else
                holder.setImage(R.id.ivBar, R.mipmap.icon_down);
            holder.setText(R.id.tvTitle, bean.getTitle())
                    .setText(R.id.tvContent, bean.getContent())
                    .setVisible(R.id.panel, bean.isExtend)
                    .setOnItemClickListener((View v) -> {
                        bean.toggle();
                        MyAdapter.this.notifyDataSetChanged();
                    });
        }
    }
}
