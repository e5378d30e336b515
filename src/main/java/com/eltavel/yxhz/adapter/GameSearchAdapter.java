/*
 * Shows search results as a RecyclerView list of game names. Icons are loaded with ImageLoader
 * only for items after the sixth. Tapping a row opens GameDetailActivity with that game's fields
 * copied into Intent extras. The list object given to the constructor is the one displayed and the
 * one updateData refills, so the caller and the adapter see the same contents.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameSearchAdapter extends FooterAdapter {


    /**
     * This is the caller's list instance itself. It may be null, in which case getItemCount
     * reports no items and binding does nothing.
     */
    private List<GameInfo> games;
    private Context context;

    public GameSearchAdapter(Context context, List<GameInfo> list) {
        this.games = list;
        this.context = context;
    }

    class GameViewHolder extends RecyclerView.ViewHolder {


        private ImageView iconView;


        private TextView nameView;

        private LinearLayout containerView;

        public GameViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.im_search_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_game_name);
            containerView = (LinearLayout) itemView.findViewById(R.id.hot_game_container);

        }
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        if (games != null) {
            final GameInfo game = games.get(position);
            gameViewHolder.nameView.setText(game.getGame_name());
            // Positions 0 to 5 hide the icon and later ones load it; for example, position 5 stays
            // hidden while position 6 shows its icon. Both branches set visibility because a
            // recycled holder may still carry the other state.
            if (position > 5) {
                gameViewHolder.iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(game.getGame_icon(), gameViewHolder.iconView);
            } else
                gameViewHolder.iconView.setVisibility(View.GONE);
            gameViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every extra is read from the GameInfo bound to this row. The package name
                    // uses the key package, while the other fields use game_ prefixed keys.
                    Intent intent = new Intent(context, GameDetailActivity.class);

                    intent.putExtra("game_bg", game.getGame_bg());
                    intent.putExtra("game_id", game.getGame_id());
                    intent.putExtra("game_icon", game.getGame_icon());
                    intent.putExtra("game_type", game.getGame_type());
                    intent.putExtra("game_download", game.getGame_download());
                    intent.putExtra("game_size", game.getGame_size());
                    intent.putExtra("game_name", game.getGame_name());
                    intent.putExtra("package", game.getPackage_name());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Refills in place, so games and gameList must both be non-null. Passing the very list already
     * held empties it, because clear runs before addAll.
     */
    public void updateData(List<GameInfo> gameList) {
        this.games.clear();
        this.games.addAll(gameList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so no parent is supplied when the item's layout is built.
        return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_search, null));
    }

}
