/*
 * Keeps the click area and thumbnail of one grid item, found once by id in the inflated view, so
 * VideoCategoryGridAdapter's bind can reuse them for Glide loading and the click listener.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;

public class VideoCategoryGridViewHolder extends RecyclerView.ViewHolder {
    View clickView;
    ImageView thumbnail;
    final VideoCategoryGridAdapter adapter;

    public VideoCategoryGridViewHolder(VideoCategoryGridAdapter adapter, View img) {
        super(img);
        this.adapter = adapter;
        this.clickView = img.findViewById(R.id.view_list_item_video_click);
        this.thumbnail = (ImageView) img.findViewById(R.id.img_grid_item);

    }
}
