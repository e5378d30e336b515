/*
 * Binds today's red-packet rounds into item_red_pack_earn and runs a live countdown for rounds
 * that are still open. Each bean's end flag picks the display: 0 runs a countdown to the end time,
 * 1 shows the start-end time range, and any other value shows zeros under a translucent white
 * cover with received figures set equal to the totals. Each started timer is kept both on its
 * holder and in a map keyed by the tvState view. Rebinding cancels the holder's old timer, and
 * cancelAllTimers stops every timer in the map.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.download.util.FormatUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class RedPackEarnTodayAdapter extends CommonAdapter<RedPackListBean.DataBean> {

    private ItemClickListener itemClickListener;
    /**
     * Keys are the hashCode of a row's tvState view; a recycled holder keeps that view, so
     * rebinding it replaces its entry instead of adding a second one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public RedPackEarnTodayAdapter(Context context) {
        super(context, R.layout.item_red_pack_earn);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, RedPackListBean.DataBean bean, int position) {

        String rpn = "" + bean.getReceived_num();
        String trpn = "" + bean.getTotal_num();
        String rrn = FormatUtil.formatDouble(bean.getReceived_money());
        String trrn = FormatUtil.formatDouble(bean.getTotal_money());

        // tvState first gets the bean's state text; the countdown branch may later overwrite it
        // with 已结束.
        holder.setText(R.id.tvState, bean.getState())
                .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1, rpn, trpn))
                .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2, rrn, trrn))
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(bean);
                        }
                    }
                });

        // A recycled holder may still run the previous row's timer; cancel it so it cannot
        // overwrite this row, whatever state this row's round is in.
        if (holder.cd != null) {
            holder.cd.cancel();
        }
        if (bean.getEnd() == 0) {
            holder.setVisible(R.id.layoutCountDown, true)
                    .setVisible(R.id.tvUseTime, false)
                    .setBackgroundColor(R.id.cover, Color.TRANSPARENT);
            // The helper's result is multiplied by 1000 and used as the timer span in
            // milliseconds, so it is treated as seconds: 90 gives 90000 ms.
            long time = 1000L * Util.getAbsTimeLongWithNow(bean.getEnd_time());
            // When the remaining time is zero or negative, no timer starts and the ended text with
            // zeros is shown at once.
            if (time > 0) {
                // Ticks every 1000 ms; the timer is stored on the holder so the next bind of this
                // holder can cancel it.
                holder.cd = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished is cut to whole seconds, so 89500 ms becomes 89, and
                        // getTimeHMS's three entries fill hours, minutes and seconds.
                        String[] tiems = Util.getTimeHMS(millisUntilFinished / 1000);
                        holder.setText(R.id.tvHour, tiems[0])
                                .setText(R.id.tvMin, tiems[1])
                                .setText(R.id.tvSec, tiems[2]);
                    }

                    @Override
                    public void onFinish() {
                        // On expiry the row shows the same ended text and zeros as a round whose
                        // end time had already passed at bind time.
                        holder.setText(R.id.tvState, "已结束")
                                .setText(R.id.tvHour, "00")
                                .setText(R.id.tvMin, "00")
                                .setText(R.id.tvSec, "00");
                    }
                }.start();
                countDownMap.put(holder.getView(R.id.tvState).hashCode(), holder.cd);
            } else {
                holder.setText(R.id.tvState, "已结束")
                        .setText(R.id.tvHour, "00")
                        .setText(R.id.tvMin, "00")
                        .setText(R.id.tvSec, "00");
            }
        } else if (bean.getEnd() == 1) {
            String timeStart = Util.parseDate(bean.getStart_time(), "HH:mm");
            String timeEnd = Util.parseDate(bean.getEnd_time(), "HH:mm");
            // No timer runs in this branch; any old one on this holder was already cancelled
            // above.
            holder.setVisible(R.id.layoutCountDown, false)
                    .setVisible(R.id.tvUseTime, true)
                    .setBackgroundColor(R.id.cover, Color.TRANSPARENT)
                    .setText(R.id.tvUseTime, timeStart + "-" + timeEnd);
        } else {
            // Received packs and money are shown equal to the totals, for example 10/10, and the
            // cover gets a translucent white tint.
            holder.setVisible(R.id.layoutCountDown, true)
                    .setVisible(R.id.tvUseTime, false)
                    .setText(R.id.tvRemainPack, mContext.getString(R.string.param_earn_pack_1, trpn, trpn))
                    .setText(R.id.tvRemainMoney, mContext.getString(R.string.param_earn_pack_2, trrn, trrn))
                    .setBackgroundColor(R.id.cover, Color.parseColor("#55ffffff"))
                    .setText(R.id.tvHour, "00")
                    .setText(R.id.tvMin, "00")
                    .setText(R.id.tvSec, "00");
        }
    }

    /**
     * Cancels every timer still stored in the map. The entries stay in the map, and cancelling a
     * timer that has already finished or been cancelled has no effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            // keyAt followed by get walks the sparse array by index across the size read before
            // the loop.
            CountDownTimer cd = countDownMap.get(key);
            if (cd != null) {
                cd.cancel();
            }
        }
    }

    public interface ItemClickListener {
        void onClick(RedPackListBean.DataBean bean);
    }
}
