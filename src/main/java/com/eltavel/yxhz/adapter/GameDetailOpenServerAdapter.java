package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.utils.TimeUtil;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class GameDetailOpenServerAdapter extends CommonAdapter<GameDetailBean.GameOpenBean> {

    public GameDetailOpenServerAdapter(Context context) {
        super(context, R.layout.item_game_detail_open_server);
    }

    @Override
    protected void convert(ViewHolder holder, GameDetailBean.GameOpenBean bean, int position) {
        // The start time is shown as month-day hour:minute for every row.
        String time = Util.parseDate(bean.getStart_time(), "MM-dd HH:mm");

        // Servers opening today get the active icon, accent colour, checked area and the date tag;
        // other days get the muted style.
        if (TimeUtil.isTodayT(bean.getStart_time())) {
            holder.setImageResource(R.id.ivState, R.mipmap.icon_tip_enable)
                    .setText(R.id.tvTime, time)
                    .setText(R.id.rbArea, bean.getServer())
                    .setChecked(R.id.rbArea, true)
                    .setTextColorRes(R.id.tvTime, R.color.colorAccent)
                    .setVisible(R.id.tvDate, true);
        } else {
            holder.setImageResource(R.id.ivState, R.mipmap.icon_tip_disable)
                    .setText(R.id.tvTime, time)
                    .setText(R.id.rbArea, bean.getServer())
                    .setChecked(R.id.rbArea, false)
                    .setTextColorRes(R.id.tvTime, R.color.cTxt1)
                    .setVisible(R.id.tvDate, false);
        }
    }
}
