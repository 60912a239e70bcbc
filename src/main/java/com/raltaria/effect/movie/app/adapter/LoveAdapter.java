package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one thumbnail per LoveItems entry; a tap stores that entry's settings in
 * GlobalAppData and opens the preview.
 */
public class LoveAdapter extends RecyclerView.Adapter {

    private ArrayList dataList;
    GlobalAppData appData;
    VideoCategoryActivity activity;

    String savePath;

    public LoveAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        this.dataList = arrayList;
        this.activity = videoCategoryActivity;
        this.appData = GlobalAppData.getInstance();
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

        this.savePath = AppDirectories.loveVideoDir.getAbsolutePath();
        File file = new File(this.savePath);
        if (!file.exists()) {
            file.mkdir();
        }
        itemHolder.clickView.setOnClickListener(new LoveClickListener(this, i));
    }
}
