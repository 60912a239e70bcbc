/*
 * View holder for one slot in SelectedImageAdapter. It caches the selected-image icon, its frame,
 * the number label and the background thumbnail; onBindViewHolder fills the number and then either
 * the icon or the placeholder background.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;

class SelectedImageViewHolder
        extends RecyclerView.ViewHolder {
    final SelectedImageAdapter adapter;
    ImageView selectedIcon;
    FrameLayout selectFrame;
    ImageView thumbnail;
    TextView numberText;

    SelectedImageViewHolder(SelectedImageAdapter selectedImageAdapter, View view) {
        super(view);
        this.adapter = selectedImageAdapter;
        this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        this.selectFrame = (FrameLayout) view.findViewById(R.id.fl_image_select);
        this.numberText = (TextView) view.findViewById(R.id.txtNumber);
        this.thumbnail = (ImageView) view.findViewById(R.id.thmub);
    }
}
