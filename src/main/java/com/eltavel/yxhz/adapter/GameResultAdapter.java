/*
 * Fills item_game_search rows from GameInfo, setting each row's name text and icon image. The
 * adapter keeps no list of its own: addData and clearData hand the work straight to the base
 * adapter's addAll and clear.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;

import java.util.List;

/**
 * Search results: one row a game, its icon and name.
 */
public class GameResultAdapter extends BaseListAdapter<GameInfo> {

    public GameResultAdapter(Context context, List<GameInfo> items) {
        super(context, items, R.layout.item_game_search);
    }

    @Override
    public void bindView(ViewHolder holder, int position, GameInfo game) {
        holder.setText2(R.id.tv_game_name, game.getGamename());
        holder.setImage(R.id.im_search_icon, game.getGame_icon());
    }

    public void addData(List<GameInfo> games) {
        addAll(games);
    }

    public void clearData() {
        clear();
    }
}
