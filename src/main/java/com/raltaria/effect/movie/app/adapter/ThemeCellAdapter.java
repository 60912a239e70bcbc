/*
 * Binds a category's theme thumbnails into a grid. Each cell loads the thumbnail at its position
 * with Glide and gets a click listener bound to that position. ThemeCellClickListener reads the
 * constructor's zip URL, video link and photo count lists at the same index, so they must line up
 * with the thumbnail list. The folder's absolute path is kept in savePath for that listener.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.introvideo.star.vlog.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one thumbnail per entry of a category's catalog; a tap stores that entry's settings in
 * GlobalAppData and opens the preview. LoveAdapter, CreativeAdapter, BirthdayAdapter,
 * FriendshipAdapter and FestivalAdapter name their catalog's lists and their folder.
 */
public class ThemeCellAdapter extends RecyclerView.Adapter {

    /**
     * Thumbnail sources, one per cell; its size is the cell count.
     */
    private ArrayList dataList;
    GlobalAppData appData;
    VideoCategoryActivity activity;
    final ArrayList<String> filterZips;
    final ArrayList<String> videoLinks;
    final ArrayList<String> photoNumbers;
    final String folderName;
    private final File folder;

    String savePath;

    ThemeCellAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList, ArrayList<String> filterZips,
            ArrayList<String> videoLinks, ArrayList<String> photoNumbers, String folderName, File folder) {
        this.dataList = arrayList;
        this.activity = videoCategoryActivity;
        this.appData = GlobalAppData.getInstance();
        this.filterZips = filterZips;
        this.videoLinks = videoLinks;
        this.photoNumbers = photoNumbers;
        this.folderName = folderName;
        this.folder = folder;
    }

    public int getItemCount() {
        return this.dataList.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryItemViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.video_category_items, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryItemViewHolder itemHolder = (CategoryItemViewHolder) holder;
        Glide.with(this.activity).load((String) this.dataList.get(i)).into(itemHolder.thumbnail);

        // This runs on every bind, so savePath is set and the folder is created before any cell
        // can be tapped. mkdir makes only the last level, so the parent must already exist.
        this.savePath = this.folder.getAbsolutePath();
        if (!this.folder.exists()) {
            this.folder.mkdir();
        }
        itemHolder.clickView.setOnClickListener(new ThemeCellClickListener(this, i));
    }
}
