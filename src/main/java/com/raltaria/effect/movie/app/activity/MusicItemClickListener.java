/*
 * Tap handler for one row of MusicListAdapter. It makes that row the only checked entry and calls
 * playAt(-1). It then switches the activity's music through setSelectedPosition, flags
 * musicChanged and rebinds all rows.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class MusicItemClickListener implements View.OnClickListener {
    final MusicListAdapter adapter;
    private final int position;

    MusicItemClickListener(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedItems.clear();
        this.adapter.selectedItems.put(this.position, true);
        this.adapter.activity.playAt(-1);
        this.adapter.setSelectedPosition(this.position);
        this.adapter.activity.musicChanged = true;
        this.adapter.notifyDataSetChanged();
    }
}
