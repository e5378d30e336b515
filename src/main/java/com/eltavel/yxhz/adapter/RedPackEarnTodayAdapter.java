/*
 * Binds today's red-pack rounds to item_red_pack_earn rows and picks one of three looks from the
 * item's end field. A value of 0 runs a live countdown to end_time, 1 shows the start–end time of
 * day, and any other value shows the round as fully claimed under a translucent cover. Each
 * CountDownTimer that starts is kept both on the row's ViewHolder and in countDownMap, so
 * cancelAllTimers can stop all of them at once.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.download.util.FormatUtil;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class RedPackEarnTodayAdapter extends CommonAdapter<RedPackListBean.DataBean> {

    private ItemClickListener itemClickListener;

    /**
     * Timers are keyed by the hash code of each row's tvState view, so a recycled row overwrites
     * its own entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public RedPackEarnTodayAdapter(Context context) {
        super(context, R.layout.item_red_pack_earn);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final RedPackListBean.DataBean item, int position) {
        String received_num = "" + item.getReceived_num();
        String total_num = "" + item.getTotal_num();
        String received_money = FormatUtil.formatDouble(item.getReceived_money());
        String total_money = FormatUtil.formatDouble(item.getTotal_money());
        holder.setText(R.id.tvState, item.getState())
                .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1,received_num,total_num))
                .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2,received_money,total_money))
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(item);
                        }
                    }
                });

        // A recycled holder may still be ticking for its previous item. This cancel covers the
        // non-countdown branches and the one below covers the countdown branch, so no old timer
        // keeps writing into this row.
        if (item.getEnd() != 0 && holder.countDownTimer != null)
            holder.countDownTimer.cancel();
        if (item.getEnd() == 0) {   // 显示倒计时
            holder.setVisible(R.id.layoutCountDown, true)
                    .setVisible(R.id.tvUseTime, false)
                    .setBackgroundColor(R.id.cover, 0);
            // The helper's result is treated as seconds and scaled to the milliseconds
            // CountDownTimer expects; for example, 3725 becomes 3725000 ms, ticking every 1000 ms.
            final long total = 1000L * Util.getAbsTimeLongWithNow(item.getEnd_time());
            if (holder.countDownTimer != null)
                holder.countDownTimer.cancel();
            // When zero or negative time is left, no timer is created and the finished state is
            // shown directly.
            if (total > 0) {
                holder.countDownTimer = new CountDownTimer(total, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Turns the remaining milliseconds back into whole seconds (3725000 gives
                        // 3725) and writes the three parts from Util.getTimeHMS to the hour,
                        // minute and second fields.
                        String[] timeHMS = Util.getTimeHMS(millisUntilFinished/ 1000);
                        holder.setText(R.id.tvHour, timeHMS[0])
                                .setText(R.id.tvMin, timeHMS[1])
                                .setText(R.id.tvSec, timeHMS[2]);
                    }
                    @Override
                    public void onFinish() {
                        holder.setText(R.id.tvState, "已结束")
                                .setText(R.id.tvHour, "00")
                                .setText(R.id.tvMin, "00")
                                .setText(R.id.tvSec, "00");
                    }
                }.start();
                // Registering the timer here is what lets cancelAllTimers reach it. Entries are
                // only overwritten, never removed.
                countDownMap.put(holder.getView(R.id.tvState).hashCode(), holder.countDownTimer);
            } else {    // 已经结束
                holder.setText(R.id.tvState, "已结束")
                        .setText(R.id.tvHour, "00")
                        .setText(R.id.tvMin, "00")
                        .setText(R.id.tvSec, "00");
            }
        } else if (item.getEnd() == 1) {
            String startTime = Util.parseDate(item.getStart_time(), "HH:mm");
            String endTime = Util.parseDate(item.getEnd_time(), "HH:mm");
            holder.setVisible(R.id.layoutCountDown, false)
                    .setVisible(R.id.tvUseTime, true)
                    .setBackgroundColor(R.id.cover, 0)
                    .setText(R.id.tvUseTime, startTime + "-" + endTime);
        } else {    // 蒙层全部  结束
            // Uses the total as the received value for both packs and money, and lays a white
            // cover at alpha 0x55 over the row.
            holder.setVisible(R.id.layoutCountDown, true)
                    .setVisible(R.id.tvUseTime, false)
                    .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1,total_num,total_num))
                    .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2,total_money,total_money))
                    .setBackgroundColor(R.id.cover, Color.parseColor("#55ffffff"))
                    .setText(R.id.tvHour, "00")
                    .setText(R.id.tvMin, "00")
                    .setText(R.id.tvSec, "00");
        }
    }

    /**
     * Cancels every timer stored in countDownMap by walking the map by index; the map keeps its
     * entries afterwards.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) return;

        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public interface ItemClickListener {
        void onClick(RedPackListBean.DataBean item);
    }
}
