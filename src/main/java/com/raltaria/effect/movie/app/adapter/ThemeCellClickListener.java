/*
 * On a tap, copies the bound position's zip URL, video link and photo count, plus the category
 * folder, into GlobalAppData. It sets the static current path to the adapter's savePath, then
 * opens the preview.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.app.GlobalAppData;

/**
 * Copies the catalog entry at the bound position into the shared GlobalAppData and opens the
 * preview.
 */
class ThemeCellClickListener implements View.OnClickListener {
    private final int position;
    final ThemeCellAdapter adapter;

    ThemeCellClickListener(ThemeCellAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setCategoryFolder(this.adapter.folderName);
        this.adapter.appData.setZipUrl(this.adapter.filterZips.get(this.position));
        this.adapter.appData.setVideoUrl(this.adapter.videoLinks.get(this.position));
        // Photo counts are stored as text, so a non-numeric entry throws NumberFormatException
        // here.
        this.adapter.appData.setPhotoCount(Integer.parseInt(this.adapter.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
