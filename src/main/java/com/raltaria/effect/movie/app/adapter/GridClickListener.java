/*
 * Handles a tap on a grid row: records the position as the selection and publishes the adapter's
 * save path. It then loads the magic folder plus the zip URL, video URL and photo count from
 * MagicData at that index into shared app data, and opens the activity's preview.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.MagicData;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

class GridClickListener implements View.OnClickListener {
    private final int position;
    final VideoCategoryGridAdapter adapter;

    GridClickListener(VideoCategoryGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.selectedIndex = this.position;
        GlobalAppData.currentPath = adapter.savePath;
        adapter.appData.setCategoryFolder(AppDirectories.magicFolder);
        // The position indexes MagicData's lists, so they must line up with the adapter's rows or
        // get() throws.
        adapter.appData.setZipUrl(MagicData.filterZips.get(adapter.selectedIndex));
        adapter.appData.setVideoUrl(MagicData.videoLinks.get(adapter.selectedIndex));
        adapter.appData.setPhotoCount(Integer.parseInt(MagicData.photoNumbers.get(adapter.selectedIndex)));
        adapter.activity.openPreview("");

    }
}
