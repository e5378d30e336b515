/*
 * Shows rebate records as a mixed list. Items with type 1 render as date header rows and items
 * with type 0 render as record rows, each through its own ItemViewDelegate registered in the
 * constructor. Record rows show the game icon, a status image, the game and server, the
 * small-account name and the role. Tapping a record opens the apply-detail screen with the whole
 * item.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateRecordBean;
import com.eltavel.yxhz.module.rebate.RebateApplyDetailActivity;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.MultiItemTypeAdapter;
import com.zhk.recyclerview.base.ItemViewDelegate;
import com.zhk.recyclerview.base.ViewHolder;

public class RebateRecordAdapter extends MultiItemTypeAdapter<RebateRecordBean.DataBean> {

    private Context mContext;

    public RebateRecordAdapter(Context context) {
        // Passes null as the data list. The two delegates registered here choose each row's layout
        // from its type field.
        super(context, null);
        mContext = context;
        addItemViewDelegate(new AdItemDelegate());
        addItemViewDelegate(new AppItemDelegate());
    }

    /**
     * Returns true only when there are no rows at all; date header rows count as rows.
     */
    public boolean isNoData() {
        return getItemCount() == 0;
    }

    public class AdItemDelegate implements ItemViewDelegate<RebateRecordBean.DataBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_rebate_record_date;
        }

        @Override
        public boolean isForViewType(RebateRecordBean.DataBean item, int position) {
            return item.type == 1;
        }

        @Override
        public void convert(ViewHolder holder, RebateRecordBean.DataBean item, int position) {
            holder.setText(R.id.tvDate, Util.parseDate(item.getRecharge_time()));
        }
    }

    public class AppItemDelegate implements ItemViewDelegate<RebateRecordBean.DataBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_rebate_record;
        }

        @Override
        public boolean isForViewType(RebateRecordBean.DataBean item, int position) {
            return item.type == 0;
        }

        @Override
        public void convert(ViewHolder holder, RebateRecordBean.DataBean item, int position) {
            // Status "2" maps to the success image and "3" to the failure image. Any other value,
            // including null, keeps the waiting image.
            int rebate = R.mipmap.pic_rebate_wait;
            if ("2".equals(item.getStatus())) {
                rebate = R.mipmap.pic_rebate_success;
            } else if ("3".equals(item.getStatus())) {
                rebate = R.mipmap.pic_rebate_fail;
            }

            holder.setImageUrl(R.id.ivIcon,item.getGame_icon())
                    .setImageResource(R.id.ivStatus, rebate)
                    .setText(R.id.tvGamename, mContext.getString(R.string.param_a_b, item.getGame_name(), item.getServer()))
                    .setText(R.id.tvSmallName, "小号：" + item.getSmall_username())
                    .setText(R.id.tvRole, "角色：" + item.getRole_name())
                    .setOnItemClickListener(v -> {
                        Intent intent = new Intent(mContext, RebateApplyDetailActivity.class);
                        // The item is passed whole under the key "obj", so
                        // RebateRecordBean.DataBean has to be Serializable or Parcelable for
                        // putExtra to accept it.
                        intent.putExtra("obj", item);

                        mContext.startActivity(intent);
                    });
        }
    }
}
