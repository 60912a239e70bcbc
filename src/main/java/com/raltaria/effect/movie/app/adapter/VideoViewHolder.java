/*
 * View holder for one video category tile. It caches the tile's click area and thumbnail image and
 * keeps a reference to the owning VideoCategoryListAdapter.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;

public class VideoViewHolder
        extends RecyclerView.ViewHolder {
    final VideoCategoryListAdapter parent;
    View videoClickArea;
    ImageView thumbnail;

    public VideoViewHolder(VideoCategoryListAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        this.videoClickArea = itemView.findViewById(R.id.view_list_item_video_click);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_grid_item);
    }

}
