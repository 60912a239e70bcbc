/*
 * Holds one category row's click area and thumbnail, looked up once by id from the inflated view,
 * so VideoCategoryAdapter can load images and attach click listeners on bind.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;

public class VideoCategoryViewHolder extends RecyclerView.ViewHolder {
    View clickView;
    ImageView thumbnail;
    final VideoCategoryAdapter adapter;

    public VideoCategoryViewHolder(VideoCategoryAdapter adapter, View img) {
        super(img);
        this.adapter = adapter;
        this.clickView = img.findViewById(R.id.view_list_item_video_click);
        this.thumbnail = (ImageView) img.findViewById(R.id.img_grid_item);

    }
}
