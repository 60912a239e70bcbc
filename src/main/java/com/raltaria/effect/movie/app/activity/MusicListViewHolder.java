/*
 * Holder for one music_list_items row of MusicListAdapter. It looks up the row's CheckBox once, so
 * each bind can set its label, checked state and listener.
 */
package com.raltaria.effect.movie.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.introvideo.star.vlog.maker.R;

public class MusicListViewHolder extends RecyclerView.ViewHolder {
    final MusicListAdapter adapter;
    public CheckBox checkBox;

    public MusicListViewHolder(MusicListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.checkBox = (CheckBox) view.findViewById(R.id.list_show_music_name);
    }
}
