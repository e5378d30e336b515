/*
 * Binds a trade listing row with game icon, title, total recharge, price, game name and collection
 * count formatted through string resources, and opens the deal detail screen for the listing's id
 * on tap.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.module.deal.DealDetailActivity;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class DealAdapter extends CommonAdapter<DealBean> {

    public DealAdapter(Context context) {
        super(context, R.layout.item_deal);
    }

    @Override
    protected void convert(ViewHolder holder, DealBean bean, int position) {
        holder.setImageUrl(R.id.ivIcon, bean.getGame_icon())
                .setText(R.id.tvDealTitle, bean.getTitle())
                .setText(R.id.tvLabel, mContext.getString(R.string.param_total_charge, bean.getRecharge()))
                .setText(R.id.tvPrice, mContext.getString(R.string.param_price, bean.getPrice()))
                .setText(R.id.tvGameName, bean.getName())
                .setText(R.id.tvCollection, mContext.getString(R.string.param_deal_collection, bean.getNumber()))
                .setOnItemClickListener(v -> DealDetailActivity.startDealDetail(mContext, bean.getId()));
        String device = bean.getDevice();
        // Device "1" shows only the Android icon and "2" only the iOS icon. Any other value,
        // including null (since "1".equals(null) is false), shows both. Every branch sets both
        // icons, so a recycled row never keeps the previous row's icons.
        if ("1".equals(device)) {
            holder.setVisible(R.id.ivAndroid, true)
                    .setVisible(R.id.ivIos, false);
        } else if ("2".equals(device)) {
            holder.setVisible(R.id.ivAndroid, false)
                    .setVisible(R.id.ivIos, true);
        } else {
            holder.setVisible(R.id.ivAndroid, true)
                    .setVisible(R.id.ivIos, true);
        }
    }
}
