/*
 * Handles a tap on a folder row: stores the row's bucket id as the selected bucket in the
 * adapter's app data, rebinds all rows, then passes the tapped view and photo to the adapter's
 * listener.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.app.model.ImageData;

/**
 * Makes the tapped folder's bucket the selected one, redraws the ticks and tells the listener.
 */
class FolderClickListener
        implements View.OnClickListener {
    final FolderAdapter adapter;
    private final String bucketId;
    private final ImageData photo;

    FolderClickListener(FolderAdapter adapter, String bucketId, ImageData photo) {
        this.adapter = adapter;
        this.bucketId = bucketId;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        this.adapter.appData.setSelectedBucketId(this.bucketId);
        // Rebinds every row after the selection changes.
        this.adapter.notifyDataSetChanged();

        if (this.adapter.listener != null)
            this.adapter.listener.onItemAction(view, this.photo);
    }
}
