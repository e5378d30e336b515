/*
 * Binds past red-packet rounds into item_red_pack_earn, the same layout as today's rounds, but
 * always in a static form. The countdown block is hidden, the date takes the place of the state
 * text, and the start-end time range is shown. Received and total counts and money fill the
 * progress lines. A row tap is passed to a listener when one is set.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.download.util.FormatUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class RedPackEarnPreAdapter extends CommonAdapter<RedPackListBean.DataBean> {

    /**
     * Typed with RedPackEarnTodayAdapter's interface, so one listener implementation can serve
     * both adapters.
     */
    private RedPackEarnTodayAdapter.ItemClickListener itemClickListener;

    public RedPackEarnPreAdapter(Context context) {
        super(context, R.layout.item_red_pack_earn);
    }

    @Override
    protected void convert(ViewHolder holder, RedPackListBean.DataBean bean, int position) {

        // Counts become strings by concatenation, while money amounts go through
        // FormatUtil.formatDouble.
        String rpn = "" + bean.getReceived_num();
        String trpn = "" + bean.getTotal_num();
        String rrn = FormatUtil.formatDouble(bean.getReceived_money());
        String trrn = FormatUtil.formatDouble(bean.getTotal_money());

        // Date and times come from the same start time with different patterns: a start at
        // 2024-05-01 09:30 and an end at 10:00 give "2024-05-01" and "09:30-10:00".
        String date = Util.parseDate(bean.getStart_time(), "yyyy-MM-dd");
        String timeStart = Util.parseDate(bean.getStart_time(), "HH:mm");
        String timeEnd = Util.parseDate(bean.getEnd_time(), "HH:mm");
        // Visibility and cover colour are set on every bind, so the shared layout shows this
        // static form whatever the layout defaults are.
        holder.setVisible(R.id.layoutCountDown, false)
                .setVisible(R.id.tvUseTime, true)
                .setBackgroundColor(R.id.cover, Color.TRANSPARENT)
                .setText(R.id.tvState, date)
                .setText(R.id.tvUseTime, timeStart + "-" + timeEnd)
                .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1, rpn, trpn))
                .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2, rrn, trrn))
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before setItemClickListener is called, or after it is set to null,
                        // does nothing.
                        if (itemClickListener != null) {
                            itemClickListener.onClick(bean);
                        }
                    }
                });
    }

    public void setItemClickListener(RedPackEarnTodayAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(RedPackListBean.DataBean bean);
    }
}
