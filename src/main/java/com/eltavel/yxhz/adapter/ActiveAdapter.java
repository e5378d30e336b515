/*
 * Binds each game activity row to its title, with a divider between rows, and opens the activity
 * detail screen when a row is tapped, passing the stored game id and the row's activity id.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.module.game.GameActiveActivity;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class ActiveAdapter extends CommonAdapter<GameDetailBean.GameActivityBean> {

    String gameId;

    public ActiveAdapter(Context context) {
        super(context, R.layout.item_game_detail_active);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void convert(ViewHolder holder, GameDetailBean.GameActivityBean bean, int position) {
        // The divider is hidden on the last row, so with 3 items rows 0 and 1 show it and row 2
        // does not.
        boolean isShowLine = position == getItemCount() - 1 ? false : getDatas().size() > 1;
        holder.setText(R.id.tvContent, bean.getTitle())
                .setVisible(R.id.line, isShowLine)
                .setOnItemClickListener(v -> {
                    Intent intent = new Intent(mContext, GameActiveActivity.class);
                    Bundle bundle = new Bundle();
                    // gameId is read when the row is tapped, not when it is bound, so setGameId
                    // still takes effect for rows already on screen.
                    bundle.putString("gameId", gameId);
                    bundle.putString("activeId", bean.getId());

                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                });
    }
}
