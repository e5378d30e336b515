/*
 * Binds game list rows with icon (falling back to the default game drawable), button text, name,
 * category, red marker and welfare labels. The click action is chosen by the type field at tap
 * time.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.FlowLayout;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Game list row. type -1 opens the game detail; type 1 posts the chosen game on EventBus and goes
 * to the trade screen; type 2 (the GM lists) opens the sub-account picker; other types ignore
 * taps. showBackground(true) gives the rows the card background (the second GM list).
 */
public class GameListAdapter extends CommonAdapter<GameInfo> {

    /**
     * Defaults give the detail-screen action and the "下载" button text until setType or
     * setButtonText change them.
     */
    int type = -1;
    String buttonText = "下载";
    boolean showBackground = false;

    public GameListAdapter(Context context) {
        super(context, R.layout.item_game_list);
    }

    public GameListAdapter(Context context, List<GameInfo> datas) {
        this(context);
        // The list passed in is loaded through resetData, the same path setData uses.
        resetData(datas);
    }

    public void setData(List<GameInfo> datas) {
        resetData(datas);
    }

    public void showBackground(boolean showBackground) {
        this.showBackground = showBackground;
        notifyDataSetChanged();
    }

    /**
     * Neither setType nor setButtonText rebinds the list. Call them before data is bound, or rows
     * already shown keep the old value until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    protected void convert(ViewHolder holder, GameInfo bean, int position) {
        holder.setImage(R.id.ivIcon, bean.getGame_icon(), R.drawable.icon_game_default)
                .setText(R.id.tvRebate, buttonText)
                .setText(R.id.tvName, bean.getGamename())
                .setText(R.id.tvType, bean.getGame_type())
                .setVisible(R.id.ivRed, bean.isRed())
                .setOnItemClickListener(v -> {
                    if (type == -1) {
                        GameDetailActivity.start(mContext, bean.getId(), bean.getPackage_name());
                    } else if (type == 1) {
                        EventBus.getDefault().post(new EventType.GameSort(bean.getId(), bean.getGamename()));
                        JumpUtil.jump2Deal(mContext);
                    } else if (type == 2) {
                        JumpUtil.toSelectAccount(mContext, bean);
                    }
                });
        if (showBackground) {
            holder.itemView.setBackgroundResource(R.drawable.bg_game_item);
        } else {
            // The background is cleared explicitly so a recycled row does not keep the card
            // drawable after showBackground(false).
            holder.itemView.setBackground(null);
        }
        FlowLayout panelLabel = (FlowLayout) holder.getView(R.id.panelLabel);
        // The label panel is tagged with the game name before its labels are rebuilt.
        panelLabel.setTag(bean.getGamename());
        // Old labels are removed first because holders are recycled; each welfare entry then adds
        // one coloured label.
        panelLabel.removeAllViews();
        for (GameInfo.WelfareBean fuli : bean.getWelfare()) {
            TextView label = Util.createLabel(mContext, fuli.getColor());
            label.setText(fuli.getName());
            panelLabel.addView(label);
        }
    }
}
