package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.CreativeItems;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Copies the CreativeItems entry at the bound position into the shared GlobalAppData and
 * opens the preview.
 */
class CreativeClickListener implements View.OnClickListener {
    private final int position;
    final CreativeAdapter adapter;

    CreativeClickListener(CreativeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setVideoPath(AppDirectories.creativeVideoPath);
        this.adapter.appData.setBucketName(CreativeItems.filterZips.get(this.position));
        this.adapter.appData.setMusicPath(CreativeItems.videoLinks.get(this.position));
        this.adapter.appData.setSampleSize(Integer.parseInt(CreativeItems.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
