/*
 * Shows each image URL of a game's screenshot list in an item_game_detail_photo cell, and opens
 * the full-screen viewer at the tapped image.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.LookImageActivity;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class PreviewAdapter extends CommonAdapter<String> {

    public PreviewAdapter(Context context) {
        super(context, R.layout.item_game_detail_photo);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setHerImageUrl(R.id.ivGamePhoto, item)
                .setOnClickListener(R.id.ivGamePhoto, v -> {
                    // The viewer gets the whole list as a String array plus the index captured at
                    // bind time, so it can open on that image and page through the rest.
                    // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity.
                    Intent intent = new Intent(mContext, LookImageActivity.class);
                    intent.putExtra("images", getDatas().toArray(new String[getDatas().size()]));
                    intent.putExtra("position", position);
                    intent.putExtra("number", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
    }
}
