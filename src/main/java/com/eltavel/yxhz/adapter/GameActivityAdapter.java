/*
 * Binds game activities, each an image and a title, into item_game_activity rows, and labels the
 * first ten rows "NEW".
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameActivity;

import java.util.List;

public class GameActivityAdapter extends BaseListAdapter<GameActivity> {
    public GameActivityAdapter(Context context, List<GameActivity> items) {
        super(context, items, R.layout.item_game_activity);
    }

    @Override
    public void bindView(ViewHolder holder, int position, GameActivity data) {
        holder.setImage(R.id.iv_activity, data.getImage());
        holder.setText2(R.id.tv_name_activity, data.getTitle());
        // Positions 0 to 9 get "NEW". From position 10 a single space is set, so a recycled row
        // never keeps an old label.
        if (position > 9) {
            holder.setText2(R.id.status_right_activity, " ");
        } else {
            holder.setText2(R.id.status_right_activity, "NEW");

        }

    }

    /**
     * Appends a loaded page of activities.
     */
    public void addItems(List<GameActivity> newItems) {
        addAll(newItems);
    }
}
