/*
 * Binds a game's open-server schedule rows. Each start time is formatted as "MM-dd HH:mm", and the
 * row is styled as current or not depending on whether that start time falls today. A today row
 * gets the enabled tip icon, a checked server button, the accent time colour and a visible date
 * view. Other rows get the disabled icon, an unchecked button, the cTxt1 colour and a hidden date
 * view.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.utils.TimeUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class GameDetailOpenServerAdapter extends CommonAdapter<GameDetailBean.GameOpenBean> {

    public GameDetailOpenServerAdapter(Context context) {
        super(context, R.layout.item_game_detail_open_server);
    }

    @Override
    protected void convert(ViewHolder holder, GameDetailBean.GameOpenBean bean, int position) {
        String time = Util.parseDate(bean.getStart_time(), "MM-dd HH:mm");

        // Both branches set every styled property, so a recycled holder never keeps the previous
        // row's highlight.
        if (TimeUtil.isTodayT(bean.getStart_time())) {
            holder.setImage(R.id.ivState, R.mipmap.icon_tip_enable)
                    .setText(R.id.tvTime, time)
                    .setText(R.id.rbArea, bean.getServer())
                    .setVisible(R.id.tvDate, true);
            ((CompoundButton) holder.getView(R.id.rbArea)).setChecked(true);
            ((TextView) holder.getView(R.id.tvTime)).setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            holder.setImage(R.id.ivState, R.mipmap.icon_tip_disable)
                    .setText(R.id.tvTime, time)
                    .setText(R.id.rbArea, bean.getServer())
                    .setVisible(R.id.tvDate, false);
            ((CompoundButton) holder.getView(R.id.rbArea)).setChecked(false);
            ((TextView) holder.getView(R.id.tvTime)).setTextColor(ContextCompat.getColor(mContext, R.color.cTxt1));
        }
    }
}
