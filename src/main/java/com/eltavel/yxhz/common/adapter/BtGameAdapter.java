/*
 * Lists games with two row kinds picked by GameInfo type. Type 2 binds an advert banner with image
 * and publicity text. Type 1 binds a game row with icon, name, type, optional extend text and a
 * row of welfare labels. Both kinds open GameDetailActivity with the item's id when tapped.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.MultiItemTypeAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ItemViewDelegate;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class BtGameAdapter extends MultiItemTypeAdapter<GameInfo> {

    private Context mContext;

    public BtGameAdapter(Context context) {
        // Starts with no data; the two delegates registered next decide which layout each item
        // gets.
        super(context, null);
        mContext = context;
        addItemViewDelegate(new AdItemDelegate());
        addItemViewDelegate(new AppItemDelegate());
    }

    public class AdItemDelegate implements ItemViewDelegate<GameInfo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_bt_game_adv;
        }

        @Override
        public boolean isForViewType(GameInfo item, int position) {
            return item.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, GameInfo item, int position) {
            holder.setImage(R.id.ivAdv, item.getGame_image(), R.drawable.icon_banner_default)
                    .setText(R.id.tvAdvTitle, item.getPublicity())
                    .setOnItemClickListener(v -> GameDetailActivity.start(mContext, item.getId()));
        }
    }

    public class AppItemDelegate implements ItemViewDelegate<GameInfo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_game_list;
        }

        @Override
        public boolean isForViewType(GameInfo item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, GameInfo info, int position) {
            holder.setImage(R.id.ivIcon, info.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, info.getGamename())
                    .setText(R.id.tvType, info.getGame_type())
                    .setOnItemClickListener(v -> {
                        GameDetailActivity.start(mContext, info.getId());
                    });
            // Hides the view explicitly when there is no extend text, because a recycled holder
            // may still show text from an earlier item.
            if (info.hasExtend()) {
                holder.setVisible(R.id.tvExtend, true)
                        .setText(R.id.tvExtend, info.getStarting());
            } else
                holder.setVisible(R.id.tvExtend, false);
            FlowLayout panelLabel = (FlowLayout) holder.getView(R.id.panelLabel);
            // Clears labels left from the previous item bound to this recycled holder; without it,
            // labels would pile up on each rebind.
            panelLabel.removeAllViews();
            // Builds one colored label per welfare entry, in list order, e.g. three entries give
            // three labels.
            for (GameInfo.WelfareBean bean : info.getWelfare()) {
                TextView tvLabel = Util.createLabel(mContext, bean.getColor());
                tvLabel.setText(bean.getName());
                panelLabel.addView(tvLabel);
            }
        }
    }
}
