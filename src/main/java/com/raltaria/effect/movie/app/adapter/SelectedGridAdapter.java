/*
 * RecyclerView adapter for the grid of photos picked in PhotoSelectionActivity, read from
 * GlobalAppData's selected list on every call. Until isComplete is set, invisible placeholder
 * slots follow the photos; after that only the photos are shown. Bound photo slots load their
 * thumbnail and attach a RemovePhotoClickListener, and the remove button is hidden while
 * hasMinimumPhotos is true.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.activity.PhotoSelectionActivity;
import com.raltaria.effect.movie.app.model.ImageData;
import com.introvideo.star.vlog.maker.R;

import java.util.ArrayList;

public class SelectedGridAdapter
        extends RecyclerView.Adapter<GridViewHolder> {

    PhotoSelectionActivity activity;
    GlobalAppData appData;
    OnItemActionListener listener;
    private RequestManager imageLoader;
    private LayoutInflater inflater;
    /**
     * View types returned by getItemViewType: 1 for padding slots and 0 for real photos.
     */
    final int typePlaceholder = 1;
    final int typePhoto = 0;
    public boolean isComplete = false;

    public SelectedGridAdapter(PhotoSelectionActivity photoSelectionActivity) {
        this.activity = photoSelectionActivity;
        this.appData = GlobalAppData.getInstance();
        this.inflater = LayoutInflater.from(photoSelectionActivity);
        this.imageLoader = Glide.with(photoSelectionActivity);
    }

    /**
     * True only in edit mode with three or fewer selected photos. Remove buttons are then hidden,
     * and a removal shows a warning.
     */
    final boolean hasMinimumPhotos() {
        return appData.getSelectedPhotos().size() <= 3 && this.activity.isEditMode;

    }

    public GridViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.grid_selected_item, parent, false);
        GridViewHolder holder = new GridViewHolder(this, view);
        if (this.getItemViewType(viewType) == typePlaceholder) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * A position past the selection returns a new empty ImageData instead of throwing.
     */
    public ImageData getPhotoAt(int position) {
        ArrayList photos = this.appData.getSelectedPhotos();
        if (photos.size() <= position)
            return new ImageData();
        return (ImageData) photos.get(position);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void bindHolder(GridViewHolder viewHolder, int position) {
        // Placeholders keep their layout space but are not drawn. Visibility is set in both
        // branches because holders are recycled between the two kinds of slot.
        if (this.getItemViewType(position) == typePlaceholder) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            ImageData photo = getPhotoAt(position);
            this.imageLoader.load(photo.imagePath).into(viewHolder.thumbnail);
            if (this.hasMinimumPhotos()) {
                viewHolder.removeButton.setVisibility(View.GONE);
            } else {
                viewHolder.removeButton.setVisibility(View.VISIBLE);
            }
            // The listener keeps this bind's position; after a removal, the full refresh rebinds
            // every slot with its new position.
            viewHolder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, photo, position));
        }
    }

    @Override
    public int getItemCount() {
        ArrayList photos = this.appData.getSelectedPhotos();

        // Example: 5 photos give 25 items before completion and 5 after.
        if (this.isComplete)
            return photos.size();
        // 20 empty placeholder slots follow the selected photos
        return photos.size() + 20;
    }

    @Override
    public int getItemViewType(int n) {
        // With 5 photos and isComplete false, positions 5 to 24 are placeholders.
        if (!this.isComplete && n >= this.appData.getSelectedPhotos().size()) {
            return this.typePlaceholder;
        }
        return this.typePhoto;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
