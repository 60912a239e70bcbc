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

    SelectionClickListener(VideoCategoryListAdapter adap, int position1) {
        this.adapter = adap;
        this.position = position1;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setCategoryFolder(AppDirectories.videoPath);
        this.adapter.appData.setZipUrl((String) EffectLists.filterZips.get(this.adapter.selectedIndex));
        this.adapter.appData.setVideoUrl((String) EffectLists.videoLinks.get(this.adapter.selectedIndex));
        // Photo counts are stored as strings. A value that is not numeric throws
        // NumberFormatException.
        this.adapter.appData.setPhotoCount(Integer.valueOf((String) EffectLists.photoNumbers.get(this.adapter.selectedIndex)).intValue());
        this.adapter.activity.openPreview("");
    }
}
