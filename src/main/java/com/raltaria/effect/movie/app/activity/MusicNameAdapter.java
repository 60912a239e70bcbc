/*
 * Adapter that lists the online catalog names as checkboxes and hands each tap to
 * MusicNameClickListener, which leaves only that row in selectedItems. Unlike MusicListAdapter, no
 * row starts checked.
 */
package com.raltaria.effect.movie.app.activity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raltaria.effect.movie.util.MusicCatalog;
import com.introvideo.star.vlog.maker.R;

import java.util.ArrayList;

public class MusicNameAdapter extends RecyclerView.Adapter {
    final MusicSelectionActivity activity;
    private ArrayList<String> musicNames;
    SparseBooleanArray selectedItems = new SparseBooleanArray();
    int selectedPosition = 0;

    public MusicNameAdapter(MusicSelectionActivity activity, ArrayList<String> musicNames) {
        this.activity = activity;
        this.musicNames = musicNames;
    }

    public MusicNameViewHolder createNameViewHolder(ViewGroup parent, int viewType) {
        return new MusicNameViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_items, parent, false));
    }

    public void bindViewHolder(final MusicNameViewHolder holder, final int position) {
        // The label comes from the static MusicCatalog.names while the item count comes from
        // musicNames, so both need the same length. Underscores become spaces, so "Soft_Rain"
        // shows as "Soft Rain".
        holder.checkBox.setText(((String) MusicCatalog.names.get(position)).replace("_", " "));
        holder.checkBox.setChecked(this.selectedItems.get(position, false));
        // Each bind attaches a new listener holding the position this holder currently shows.
        holder.checkBox.setOnClickListener(new MusicNameClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.musicNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((MusicNameViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createNameViewHolder(viewGroup, i);
    }
}
