package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.EffectLists;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Selecting video category position copies that row's zip URL, video URL and photo count into
 * app state. The index must be valid in every EffectLists list.
 */
class SelectionClickListener
        implements View.OnClickListener {
    final VideoCategoryListAdapter adapter;
    private final int position;

    SelectionClickListener(VideoCategoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setCategoryFolder(AppDirectories.magicEffectFolder);
        this.adapter.appData.setZipUrl(EffectLists.filterZips.get(this.adapter.selectedIndex));
        this.adapter.appData.setVideoUrl(EffectLists.videoLinks.get(this.adapter.selectedIndex));
        // Photo counts are stored as strings. A value that is not numeric throws
        // NumberFormatException.
        this.adapter.appData.setPhotoCount(Integer.parseInt(EffectLists.photoNumbers.get(this.adapter.selectedIndex)));
        this.adapter.activity.openPreview("");
    }
}
