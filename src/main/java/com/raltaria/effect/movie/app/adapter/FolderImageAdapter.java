/*
 * RecyclerView adapter for the photos of the selected bucket. The item count and the items are
 * read from GlobalAppData on every call, so changing the selected bucket and then calling a notify
 * method switches the grid. Each tile shows its thumbnail and how many times the photo is
 * selected, and gets an AddPhotoClickListener.
 */
package com.raltaria.effect.movie.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.model.ImageData;
import com.introvideo.star.vlog.maker.R;

public class FolderImageAdapter
        extends RecyclerView.Adapter<FolderViewHolder> {
    GlobalAppData appData = GlobalAppData.getInstance();
    OnItemActionListener listener;
    private RequestManager imageLoader;
    private LayoutInflater inflater;

    public FolderImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = Glide.with(context);
    }

    public FolderViewHolder createHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(this, this.inflater.inflate(R.layout.items_by_folder, parent, false));
    }

    public ImageData getItemAt(int position) {
        // The position indexes the selected bucket's list. For an unknown bucket the list is
        // empty, so any position throws.
        return (ImageData) this.appData.getImagesInBucket(this.appData.getSelectedBucketId()).get(position);
    }

    public void bindHolder(FolderViewHolder viewHolder, int position) {
        ImageData photo = getItemAt(position);
        viewHolder.countText.setSelected(true);
        // Zero shows as blank rather than "0"; a photo added twice shows "2".
        viewHolder.countText.setText(photo.imageCount == 0 ? "" : String.valueOf(photo.imageCount));
        this.imageLoader.load(photo.imagePath).into(viewHolder.thumbnail);
        // A new listener per bind captures this tile's holder and position.
        viewHolder.clickArea.setOnClickListener(new AddPhotoClickListener(this, viewHolder, photo, position));
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.appData.getImagesInBucket(this.appData.getSelectedBucketId()).size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
