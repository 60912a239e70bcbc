/*
 * RecyclerView adapter that lists image folders (buckets) from GlobalAppData. The constructor
 * copies the bucket ids, sorts them with FolderNameComparator and makes the first sorted id the
 * selected bucket. Each row shows the folder name and the newest image of its bucket, checks the
 * box of the selected bucket and attaches a FolderClickListener for that bucket.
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

import java.util.ArrayList;
import java.util.Collections;

public class FolderAdapter
  extends RecyclerView.Adapter<FolderListViewHolder>
{
    public static String defaultFolder = "photo";
    GlobalAppData appData = GlobalAppData.getInstance();
    OnItemActionListener listener;
    RequestManager imageLoader;
    private LayoutInflater inflater;
    /**
     * Copy of the map keys taken at construction, so buckets added to the map later are not
     * listed.
     */
    private ArrayList folderNames;

    public FolderAdapter(Context context)
    {
        // Requires loadImages to have run, because getImagesByBucket returns null before that.
        this.folderNames = new ArrayList(this.appData.getImagesByBucket().keySet());
        this.imageLoader = Glide.with(context);
        Collections.sort(this.folderNames, new FolderNameComparator(this));
        // Replaces the bucket chosen by loadImages. With no buckets, get(0) throws
        // IndexOutOfBoundsException.
        this.appData.setSelectedBucketId((String)this.folderNames.get(0));
        this.inflater = LayoutInflater.from(context);
    }

    public FolderListViewHolder createHolder(ViewGroup parent, int viewType)
    {
        return new FolderListViewHolder(this, this.inflater.inflate(R.layout.items, parent, false));
    }

    public String getFolderAt(int position)
    {
        return (String)this.folderNames.get(position);
    }

    public void setListener(OnItemActionListener listener)
    {
        this.listener = listener;
    }

    public void bindHolder(FolderListViewHolder viewHolder, int position)
    {
        String bucketId = getFolderAt(position);
        // loadImages creates a bucket list only while adding an image to it, so get(0) always
        // exists and is the newest image of the bucket.
        ImageData photo = (ImageData)this.appData.getImagesInBucket(bucketId).get(0);
        viewHolder.folderNameText.setSelected(true);
        viewHolder.folderNameText.setText(photo.folderName);
        this.imageLoader.load(photo.imagePath).into(viewHolder.thumbnail);
        // Only the row whose id matches the selected bucket is checked; recycled rows are
        // unchecked again here.
        viewHolder.checkBox.setChecked(bucketId.equals(this.appData.getSelectedBucketId()));
        viewHolder.clickArea.setOnClickListener(new FolderClickListener(this, bucketId, photo));
    }

    @Override
    public int getItemCount()
    {
        return this.folderNames.size();
    }

    @Override
    public void onBindViewHolder(FolderListViewHolder holder, int position)
    {
        bindHolder(holder, position);
    }

    @Override
    public FolderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }
}
