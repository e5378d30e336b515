/*
 * Shows a row of game screenshots from a list of image URLs loaded with ImageLoader. Tapping any
 * one opens LookImageActivity with the whole URL array and the tapped index.
 */
package com.eltavel.yxhz.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.LookImageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhotoAdapter extends FooterAdapter {

    private List<String> imageUrls;

    public PhotoAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }


    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        String imageUrl = imageUrls.get(position);
        // An empty or null URL skips loading, so a recycled ImageView keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, photoViewHolder.photoView);
        }
        photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), LookImageActivity.class);
                // The array is built at tap time from the current list, while position is the
                // value captured when this holder was bound. FLAG_ACTIVITY_NEW_TASK lets the start
                // work from a context that is not an activity.
                intent.putExtra("images", imageUrls.toArray(new String[imageUrls.size()]));
                intent.putExtra("position", position);
                intent.putExtra("number", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_photo, null));
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.ivGamePhoto);
        }
    }
}
