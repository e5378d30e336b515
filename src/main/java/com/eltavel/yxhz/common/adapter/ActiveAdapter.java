/*
 * Shows a game's activity list, one row per entry with its title, and opens GameActiveActivity
 * with the game id and the tapped entry's id as extras.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.module.game.GameActiveActivity;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class ActiveAdapter extends CommonAdapter<GameDetailBean.GameActivityBean> {

    /**
     * Read only when a row is tapped, so the value set last by setGameId is the one sent; it is
     * null if never set.
     */
    String gameId;

    public ActiveAdapter(Context context) {
        super(context, R.layout.item_game_detail_active);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void convert(ViewHolder holder, GameDetailBean.GameActivityBean item, int position) {
        // Divider on every row except the last, and never when there is only one item: with 3
        // items, rows 0 and 1 show it and row 2 hides it.
        boolean showLine = position != getItemCount() - 1 && getDatas().size() > 1;
        holder.setText(R.id.tvContent, item.getTitle())
                .setVisible(R.id.line, showLine)
                .setOnItemClickListener(v -> {
                    Intent intent = new Intent(mContext, GameActiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    bundle.putString("activeId", item.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });

    }
}
