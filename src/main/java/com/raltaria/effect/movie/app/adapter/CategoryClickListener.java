/*
 * On a tap, stores the row position as the adapter's selection and publishes the adapter's save
 * path through GlobalAppData. It then fills the shared app data from the LyricsData lists at that
 * index (lyrics folder, zip URL, video URL, photo count) before asking the activity to open a
 * preview.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.LyricsData;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

class CategoryClickListener implements View.OnClickListener {
    private final int position;
    final VideoCategoryAdapter adapter;

    CategoryClickListener(VideoCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.selectedIndex = this.position;
        GlobalAppData.currentPath = adapter.savePath;
        adapter.appData.setCategoryFolder(AppDirectories.lyricsFolder);
        adapter.appData.setZipUrl(LyricsData.filterZips.get(adapter.selectedIndex));
        adapter.appData.setVideoUrl(LyricsData.videoLinks.get(adapter.selectedIndex));
        // A non-numeric entry throws NumberFormatException here, after the earlier setters have
        // already run.
        adapter.appData.setPhotoCount(Integer.parseInt(LyricsData.photoNumbers.get(adapter.selectedIndex)));
        adapter.activity.openPreview("");

    }
}
