/*
 * Displays rebate history as a mixed list of date header rows and record rows, picked per item by
 * its type field through two registered view delegates. Record rows show game, server, alt
 * account, role and a status badge. A tap on a record row opens the application detail screen with
 * the record. The adapter starts with no data, which is supplied later through the base adapter.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateRecordBean;
import com.eltavel.yxhz.module.rebate.RebateApplyDetailActivity;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.MultiItemTypeAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ItemViewDelegate;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class RebateRecordAdapter extends MultiItemTypeAdapter<RebateRecordBean.DataBean> {

    private Context mContext;

    public RebateRecordAdapter(Context context) {
        // The null means no initial data, and both delegates are registered before any item can be
        // bound.
        super(context, null);
        mContext = context;
        addItemViewDelegate(new AdItemDelegate());
        addItemViewDelegate(new AppItemDelegate());
    }


    /**
     * True only when the adapter holds no rows at all, header rows included.
     */
    public boolean isNoData() {
        return getItemCount() == 0;
    }


    /**
     * Header row for items whose type is 1; it shows only the parsed recharge time.
     */
    public class AdItemDelegate implements ItemViewDelegate<RebateRecordBean.DataBean> {

        @Override
        public boolean isForViewType(RebateRecordBean.DataBean data, int position) {
            return data.type == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_rebate_record_date;
        }

        @Override
        public void convert(ViewHolder holder, RebateRecordBean.DataBean bean, int position) {
            holder.setText(R.id.tvDate, Util.parseDate(bean.getRecharge_time()));
        }
    }

    /**
     * Record row for items whose type is 0; an item whose type is neither 0 nor 1 matches neither
     * delegate.
     */
    public class AppItemDelegate implements ItemViewDelegate<RebateRecordBean.DataBean> {

        @Override
        public boolean isForViewType(RebateRecordBean.DataBean data, int position) {
            return data.type == 0;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_rebate_record;
        }

        @Override
        public void convert(ViewHolder holder, RebateRecordBean.DataBean bean, int position) {
            // Status "2" picks the success badge and "3" the failure badge; any other value,
            // including null, keeps the waiting badge.
            int rid = R.mipmap.pic_rebate_wait;
            if ("2".equals(bean.getStatus())) {
                rid = R.mipmap.pic_rebate_success;
            } else if ("3".equals(bean.getStatus())) {
                rid = R.mipmap.pic_rebate_fail;
            }
            holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                    .setImage(R.id.ivStatus, rid)
                    .setText(R.id.tvGamename, mContext.getString(R.string.param_a_b, bean.getGame_name(), bean.getServer()))
                    .setText(R.id.tvSmallName, "小号：" + bean.getSmall_username())
                    .setText(R.id.tvRole, "角色：" + bean.getRole_name())
                    .setOnItemClickListener(view -> {
                        Intent intent = new Intent(mContext, RebateApplyDetailActivity.class);
                        // The whole bean travels in the Intent under the key obj, so the detail
                        // screen reads the record from that extra.
                        intent.putExtra("obj", bean);
                        mContext.startActivity(intent);
                    });
        }
    }


}
