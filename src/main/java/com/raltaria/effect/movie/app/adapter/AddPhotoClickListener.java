/*
 * Click handler for one photo tile in the folder grid. It refuses the photo when the thumbnail
 * holds no image or when exactly one photo is already selected. Otherwise it adds the photo to the
 * app selection, refreshes only that tile so its count badge updates, and tells the adapter's
 * listener.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.raltaria.effect.movie.app.model.ImageData;

class AddPhotoClickListener
        implements View.OnClickListener {
    final FolderImageAdapter adapter;
    private final FolderViewHolder holder;
    private final ImageData item;
    private final int position;

    AddPhotoClickListener(FolderImageAdapter adapter, FolderViewHolder holder, ImageData photo, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = photo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tile whose thumbnail has no drawable is rejected before any state changes.
        if (this.holder.thumbnail.getDrawable() == null) {
            Toast.makeText(this.adapter.appData, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }

        // The check is for exactly one, so a selection of any other size still accepts the add.
        if (this.adapter.appData.getSelectedPhotos().size() == 1) {
            Toast.makeText(this.adapter.appData, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
            return;
        }

        this.adapter.appData.addSelectedPhoto(this.item);
        // Uses the position captured when the tile was bound.
        this.adapter.notifyItemChanged(this.position);

        if (this.adapter.listener != null)
            this.adapter.listener.onItemAction(view, this.item);
    }
}
