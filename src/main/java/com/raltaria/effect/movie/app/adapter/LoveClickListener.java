package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.LoveItems;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Copies the LoveItems entry at the bound position into the shared GlobalAppData and
 * opens the preview.
 */
class LoveClickListener implements View.OnClickListener {
    private final int position;
    final LoveAdapter adapter;

    LoveClickListener(LoveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setVideoPath(AppDirectories.loveVideoPath);
        this.adapter.appData.setBucketName(LoveItems.filterZips.get(this.position));
        this.adapter.appData.setMusicPath(LoveItems.videoLinks.get(this.position));
        this.adapter.appData.setSampleSize(Integer.parseInt(LoveItems.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
