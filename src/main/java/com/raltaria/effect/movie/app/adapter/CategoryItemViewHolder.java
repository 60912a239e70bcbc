package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;

/**
 * A theme cell of video_category_items for the love, creative, birthday, friendship and festival
 * adapters: its click area and thumbnail.
 */
public class CategoryItemViewHolder extends RecyclerView.ViewHolder {
    View clickView;
    ImageView thumbnail;

    /**
     * Views are looked up once and reused when the holder is recycled; both ids must exist in
     * video_category_items or the fields stay null.
     */
    public CategoryItemViewHolder(View itemView) {
        super(itemView);
        this.clickView = itemView.findViewById(R.id.view_list_item_video_click);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_grid_item);
    }
}
