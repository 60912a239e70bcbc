/*
 * Click handler for a selected photo's remove button. It removes the photo at the bound position
 * from the app selection and tells the adapter's listener. It warns in edit mode when three or
 * fewer photos are left, then redraws the whole grid.
 */
package com.raltaria.effect.movie.app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.raltaria.effect.movie.app.model.ImageData;

class RemovePhotoClickListener
        implements View.OnClickListener {
    final SelectedGridAdapter adapter;
    private final ImageData photo;
    private final int position;

    RemovePhotoClickListener(SelectedGridAdapter adapter, ImageData photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View view) {
        if (this.adapter.activity.isEditMode) {
            // In edit mode maxPhotos becomes position minus one, floored at 0, unless it is
            // already lower. Example: removing position 4 caps it at 3.
            this.adapter.appData.maxPhotos = Math.min(this.adapter.appData.maxPhotos, Math.max(0, this.position - 1));
        }

        this.adapter.appData.removeSelectedPhoto(this.position);

        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(view, this.photo);
        }
        if (this.adapter.hasMinimumPhotos()) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        // A full refresh is needed because a removal shifts every later position, and each bound
        // listener holds its own position.
        this.adapter.notifyDataSetChanged();
    }
}
