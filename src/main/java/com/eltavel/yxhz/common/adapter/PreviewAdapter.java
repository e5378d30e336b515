/*
 * Shows image URLs in item_game_detail_photo rows. Tapping an image starts LookImageActivity with
 * the whole list and the tapped index, so the viewer opens on that picture.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.LookImageActivity;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class PreviewAdapter extends CommonAdapter<String> {
    public PreviewAdapter(Context context) {
        super(context, R.layout.item_game_detail_photo);
    }

    @Override
    protected void convert(ViewHolder holder, String url, final int position) {
        holder.setImage(R.id.ivGamePhoto, url)
                .setOnClickListener(R.id.ivGamePhoto, view -> {
                    Intent intent = new Intent(mContext, LookImageActivity.class);
                    // The current data list is copied into a String array when the image is
                    // tapped, so the array holds the list as it is at that moment.
                    intent.putExtra("images", PreviewAdapter.this.getDatas().toArray(new String[PreviewAdapter.this.getDatas().size()]));
                    intent.putExtra("position", position);
                    intent.putExtra("number", 1);
                    // The new-task flag lets startActivity work even when mContext is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
    }
}
