/*
 * Shows a mixed game list through two item delegates chosen by GameInfo.getType(). Type 2 gives a
 * banner row with a promo image and text, and type 1 gives a game row with icon, name, category,
 * red marker and welfare labels. Tapping either kind of row opens the game detail screen for that
 * game's id.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.MultiItemTypeAdapter;
import com.zhk.recyclerview.base.ItemViewDelegate;
import com.zhk.recyclerview.base.ViewHolder;

public class BtGameAdapter extends MultiItemTypeAdapter<GameInfo> {

    private Context mContext;

    public BtGameAdapter(Context context) {
        // No initial list is passed here, and rows are supplied through the base adapter.
        super(context, null);
        mContext = context;

        addItemViewDelegate(new AdItemDelegate());
        addItemViewDelegate(new AppItemDelegate());
    }

    public class AppItemDelegate implements ItemViewDelegate<GameInfo> {

        @Override
        public boolean isForViewType(GameInfo bean, int position) {
            // Type 1 selects the game row layout, and type 2 is handled by AdItemDelegate.
            return bean.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, GameInfo bean, int position) {
            holder.setImageUrl(R.id.ivIcon, bean.getGame_icon())
                    .setText(R.id.tvName, bean.getGamename())
                    .setText(R.id.tvType, bean.getGame_type())
                    .setVisible(R.id.ivRed, bean.isRed())
                    .setOnItemClickListener(v -> GameDetailActivity.start(mContext, bean.getId()));
            FlowLayout panelLabel = (FlowLayout) holder.getView(R.id.panelLabel);
            // Holders are recycled, so labels from the previously bound game must be removed
            // before this game's welfare labels are added.
            panelLabel.removeAllViews();
            for (GameInfo.WelfareBean fuli : bean.getWelfare()) {
                // Each welfare entry becomes one label tinted with its own colour, so a game with
                // three entries shows three labels in order.
                TextView label = Util.createLabel(mContext, fuli.getColor());
                label.setText(fuli.getName());
                panelLabel.addView(label);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_game_list;
        }
    }

    public class AdItemDelegate implements ItemViewDelegate<GameInfo> {

        @Override
        public boolean isForViewType(GameInfo bean, int position) {
            return bean.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, GameInfo bean, int position) {
            // The banner image falls back to the default banner mipmap.
            holder.setImageUrl(R.id.ivAdv, bean.getGame_image(), R.mipmap.icon_banner_default)
                    .setText(R.id.tvAdvTitle, bean.getPublicity())
                    .setOnItemClickListener(v -> GameDetailActivity.start(mContext, bean.getId()));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_bt_game_adv;
        }
    }
}
