/*
 * Binds open-server entries to rows that show the game icon and name, a "server | start time"
 * line, and one coloured label per welfare entry inside a FlowLayout. Tapping a row opens the
 * game's detail screen by game id.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.OpenServiceListBean;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class OpenServiceAdapter extends CommonAdapter<OpenServiceListBean.DataBean> {

    public OpenServiceAdapter(Context context) {
        super(context, R.layout.item_open_service_list);
    }

    @Override
    protected void convert(ViewHolder holder, OpenServiceListBean.DataBean item, int position) {
        // A server S1 starting on 5 March at 10:00 gives "S1 | 03-05  10:00"; the double space
        // comes from the pattern.
        StringBuffer openTime = new StringBuffer(item.getServer());
        openTime.append(" | ").append(Util.parseDate(item.getStart_time(), "MM-dd  HH:mm"));

        holder.setImageUrl(R.id.ivIcon, item.getGame_icon())
                .setText(R.id.tvName, item.getGamename())
                .setText(R.id.tvOpenTime, openTime.toString())
                .setOnItemClickListener(v -> {
                    GameDetailActivity.start(mContext, item.getGameid());
                });

        FlowLayout panelLabel = holder.getView(R.id.panelLabel);
        // Rows are recycled, so the previous item's labels are removed first; without this, labels
        // from earlier items would pile up in the panel.
        panelLabel.removeAllViews();
        for (OpenServiceListBean.DataBean.WelfareBean label : item.getWelfare()) {
            TextView tvLabel = Util.createLabel(mContext, label.getColor());
            tvLabel.setText(label.getName());

            panelLabel.addView(tvLabel);
        }
    }
}
