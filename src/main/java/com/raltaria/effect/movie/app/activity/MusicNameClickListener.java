/*
 * Tap handler for an online catalog row. It marks the row as the only selection and resets
 * playback. It then either plays a file already in AppDirectories.directory or starts a
 * MusicDownloadTask that loads and plays the file once it arrives.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

import com.raltaria.effect.movie.util.MusicCatalog;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;

class MusicNameClickListener implements View.OnClickListener {
    final MusicNameAdapter adapter;
    private final int position;

    MusicNameClickListener(MusicNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            this.adapter.selectedItems.clear();
            this.adapter.selectedItems.put(this.position, true);
            this.adapter.activity.resetPlayback();
            File f = new File(AppDirectories.directory + "/" + MusicSelectionActivity.getFileName(MusicCatalog.paths.get(this.position).toString()));
            // Play the cached copy if present, otherwise download it first
            if (f.isFile()) {
                this.adapter.activity.musicPath = f.getAbsolutePath();
                this.adapter.activity.loadMusic();
                this.adapter.activity.playAt(-1);
            } else {
                new MusicDownloadTask(this.adapter.activity).execute(new String[]{MusicCatalog.paths.get(this.position).toString()});
            }
            // These two steps run right after a download is started, before it finishes. Any
            // exception in the handler, such as a position outside the catalog lists, is
            // swallowed.
            this.adapter.activity.musicChanged = true;
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
