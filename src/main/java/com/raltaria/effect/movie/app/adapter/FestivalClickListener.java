package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.FestivalItems;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Copies the FestivalItems entry at the bound position into the shared GlobalAppData and
 * opens the preview.
 */
class FestivalClickListener implements View.OnClickListener {
    private final int position;
    final FestivalAdapter adapter;

    FestivalClickListener(FestivalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setVideoPath(AppDirectories.festivalVideoPath);
        this.adapter.appData.setBucketName(FestivalItems.filterZips.get(this.position));
        this.adapter.appData.setMusicPath(FestivalItems.videoLinks.get(this.position));
        this.adapter.appData.setSampleSize(Integer.parseInt(FestivalItems.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
