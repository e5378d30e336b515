/*
 * Binds past red-pack rounds to item_red_pack_earn rows in one fixed layout. The countdown block
 * is hidden and the cover is cleared to transparent. Each row shows the date, the start–end time
 * of day, and received versus total packs and money. Row taps go to the listener set through
 * setItemClickListener, which uses RedPackEarnTodayAdapter's listener type, so one listener can
 * serve both adapters.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.view.View;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.download.util.FormatUtil;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class RedPackEarnPreAdapter extends CommonAdapter<RedPackListBean.DataBean> {

    private RedPackEarnTodayAdapter.ItemClickListener itemClickListener;

    public RedPackEarnPreAdapter(Context context) {
        super(context, R.layout.item_red_pack_earn);
    }

    @Override
    protected void convert(ViewHolder holder, final RedPackListBean.DataBean item, int position) {
        String received_num = "" + item.getReceived_num();
        String total_num = "" + item.getTotal_num();
        // Amounts are formatted with FormatUtil.formatDouble and counts with plain string
        // conversion, then both are filled into the two format strings.
        String received_money = FormatUtil.formatDouble(item.getReceived_money());
        String total_money = FormatUtil.formatDouble(item.getTotal_money());
        // All three values come from the item's own times: the date part of start_time, then the
        // hour and minute of start_time and end_time, giving for example "10:00-12:00".
        String dateTime = Util.parseDate(item.getStart_time(), "yyyy-MM-dd");
        String startTime = Util.parseDate(item.getStart_time(), "HH:mm");
        String endTime = Util.parseDate(item.getEnd_time(), "HH:mm");

        holder.setVisible(R.id.layoutCountDown, false)
                .setVisible(R.id.tvUseTime, true)
                .setBackgroundColor(R.id.cover, 0)
                .setText(R.id.tvState, dateTime)
                .setText(R.id.tvUseTime, startTime + "-" + endTime)
                .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1,received_num,total_num))
                .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2,received_money,total_money))
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored until a listener is set.
                        if (itemClickListener != null) {
                            itemClickListener.onClick(item);
                        }
                    }
                });
    }

    public void setItemClickListener(RedPackEarnTodayAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(RedPackListBean.DataBean item);
    }
}
