/*
 * View holder for one slot of the selected-photos grid. It caches the thumbnail and remove button
 * that SelectedGridAdapter binds; the click area is looked up but kept private.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;

public class GridViewHolder
        extends RecyclerView.ViewHolder {
    final SelectedGridAdapter adapter;
    ImageView removeButton;
    ImageView thumbnail;
    /**
     * Hides RecyclerView.ViewHolder's itemView field with the same view, so both names refer to
     * one object.
     */
    View itemView;
    private View clickArea;

    public GridViewHolder(SelectedGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_thumb);
        this.removeButton = (ImageView) itemView.findViewById(R.id.img_remove_pic);
        this.clickArea = itemView.findViewById(R.id.viewclikers);
    }
}
