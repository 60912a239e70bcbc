package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;

import java.util.ArrayList;

// SKELETON (bundle base): replaced by its issue
public class CreativeAdapter extends RecyclerView.Adapter {
    public CreativeAdapter(VideoCategoryActivity activity, ArrayList items) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
