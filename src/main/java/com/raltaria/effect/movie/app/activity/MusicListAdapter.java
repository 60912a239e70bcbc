/*
 * RecyclerView adapter that shows MediaItem titles as checkboxes and keeps a single selected row.
 * selectedItems decides which checkbox is checked on bind, while selectedPosition tracks which
 * item is loaded into the activity. MusicItemClickListener updates both on each tap.
 */
package com.raltaria.effect.movie.app.activity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raltaria.effect.movie.app.model.MediaItem;
import com.introvideo.star.vlog.maker.R;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter {
    final MusicSelectionActivity activity;
    private ArrayList<MediaItem> musicItems;
    SparseBooleanArray selectedItems = new SparseBooleanArray();
    int selectedPosition = 0;

    public MusicListAdapter(MusicSelectionActivity activity, ArrayList<MediaItem> musicItems) {
        this.activity = activity;
        this.musicItems = musicItems;
        // Row 0 starts checked, matching selectedPosition 0, so the first item appears selected
        // before any tap.
        this.selectedItems.put(0, true);
    }

    public MusicListViewHolder createMusicViewHolder(ViewGroup parent, int viewType) {
        return new MusicListViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_items, parent, false));
    }

    /**
     * New music is loaded only when the position changes, so tapping the selected row again
     * reloads nothing. The item is read from activity.mediaItems rather than musicItems, so both
     * lists must index the same items.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.activity.selectedMusic = (MediaItem) this.activity.mediaItems.get(position);
            this.activity.musicPath = this.activity.selectedMusic.getPath();
            this.activity.loadMusic();
        }
        this.selectedPosition = position;
    }

    public void bindViewHolder(final MusicListViewHolder holder, final int position) {
        // The checkbox label is the item's title.
        holder.checkBox.setText(((MediaItem) this.musicItems.get(position)).title);
        holder.checkBox.setChecked(this.selectedItems.get(position, false));
        // A fresh listener is attached on every bind so it carries the position this recycled
        // holder now shows.
        holder.checkBox.setOnClickListener(new MusicItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.musicItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((MusicListViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMusicViewHolder(viewGroup, i);
    }
}
