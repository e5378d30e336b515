/*
 * Binds each deal to one row: icon, title, formatted total charge, price and collection count,
 * game name and platform icons, and opens DealDetailActivity for the deal's id on tap.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.module.deal.DealDetailActivity;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class DealAdapter extends CommonAdapter<DealBean> {

    public DealAdapter(Context context) {
        super(context, R.layout.item_deal);
    }

    @Override
    protected void convert(ViewHolder holder, DealBean item, int position) {
        holder.setImage(R.id.ivIcon, item.getGame_icon(), R.drawable.icon_game_default)
                .setText(R.id.tvDealTitle, item.getTitle())
                .setText(R.id.tvLabel, mContext.getString(R.string.param_total_charge, item.getRecharge()))
                .setText(R.id.tvPrice, mContext.getString(R.string.param_price, item.getPrice()))
                .setText(R.id.tvGameName, item.getName())
                .setText(R.id.tvCollection, mContext.getString(R.string.param_deal_collection, item.getNumber()))
                .setOnItemClickListener(view -> DealDetailActivity.startDealDetail(mContext, item.getId()));
        // Picks platform icons from the device string: "1" shows only Android, "2" shows only iOS,
        // and any other value, including null, shows both. equals is called on the literal, so a
        // null device doesn't throw.
        String device = item.getDevice();
        if ("1".equals(device)) {
            holder.setVisible(R.id.ivAndroid, true).setVisible(R.id.ivIos, false);
        } else if ("2".equals(device)) {
            holder.setVisible(R.id.ivAndroid, false).setVisible(R.id.ivIos, true);
        } else {
            holder.setVisible(R.id.ivAndroid, true).setVisible(R.id.ivIos, true);
        }
    }
}
