/*
 * Renders server-opening entries, each showing the game icon and name, a line joining server name
 * with opening time, and one coloured label per welfare item. A row tap opens the game's detail
 * screen. Label views are rebuilt on every bind inside a FlowLayout that is cleared first.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.OpenServiceListBean;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class OpenServiceAdapter extends CommonAdapter<OpenServiceListBean.DataBean> {

    public OpenServiceAdapter(Context context) {
        super(context, R.layout.item_open_service_list);
    }

    @Override
    protected void convert(ViewHolder holder, OpenServiceListBean.DataBean bean, int position) {
        StringBuffer timeBuff = new StringBuffer(bean.getServer());
        // With the pattern MM-dd  HH:mm (two spaces), a server S1 opening on 5 March at 14:00
        // reads "S1 | 03-05  14:00".
        timeBuff.append(" | ").append(Util.parseDate(bean.getStart_time(), "MM-dd  HH:mm"));

        holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                .setText(R.id.tvName, bean.getGamename())
                .setText(R.id.tvOpenTime, timeBuff.toString())
                .setOnItemClickListener(view -> GameDetailActivity.start(mContext, bean.getGameid()));
        FlowLayout panelLabel = (FlowLayout) holder.getView(R.id.panelLabel);

        // Holders are recycled, so without this clear a reused row would keep the previous game's
        // labels and add these after them.
        panelLabel.removeAllViews();
        // An empty welfare list leaves the panel with no labels.
        for (OpenServiceListBean.DataBean.WelfareBean welfareBean : bean.getWelfare()) {
            TextView tv = Util.createLabel(mContext, welfareBean.getColor());
            tv.setText(welfareBean.getName());
            panelLabel.addView(tv);
        }
    }
}
