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
 * Binds rows that show Glide-loaded thumbnails from a list of String sources, inflating the shared
 * category item layout into VideoViewHolder. Each bind sets savePath to the magic effect video
 * directory, creating it when absent, and attaches a SelectionClickListener given this adapter and
 * the row position. selectedIndex, appData, savePath and activity are package-visible fields for
 * that listener.
 */
public class VideoCategoryListAdapter extends RecyclerView.Adapter {

    protected int selectedIndex;

    private ArrayList dataList;
    GlobalAppData appData;
    /**
     * Holds the magic effect video directory path, rewritten with the same value on every bind.
     */
    String savePath;

    VideoCategoryActivity activity;

    public VideoCategoryListAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {

        this.dataList = arrayList;
        this.activity = videoCategoryActivity;
        this.appData = GlobalAppData.getInstance();
    }


    public int getItemCount() {
        return dataList.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public VideoViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.video_category_items, viewGroup, false));
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((VideoViewHolder) holder, i);
    }

    public void bindViewHolder(VideoViewHolder videoViewHolder, int i) {
        // The list entry is cast to String, so any other element type throws ClassCastException.
        Glide.with(this.activity).load((String) this.dataList.get(i)).into(videoViewHolder.thumbnail);

        this.savePath = AppDirectories.magicEffectVideoDir.getAbsolutePath();

        File file = new File(this.savePath);
        if (!file.exists()) {
            // Creates only the last directory level and ignores whether creation succeeded.
            file.mkdir();
        }
        // The position passed here is the bound row index.
        videoViewHolder.videoClickArea.setOnClickListener(new SelectionClickListener(this, i));
    }
}
