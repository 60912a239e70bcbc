package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.BirthdayItems;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Copies the BirthdayItems entry at the bound position into the shared GlobalAppData and
 * opens the preview.
 */
class BirthdayClickListener implements View.OnClickListener {
    private final int position;
    final BirthdayAdapter adapter;

    BirthdayClickListener(BirthdayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setVideoPath(AppDirectories.birthdayVideoPath);
        this.adapter.appData.setBucketName(BirthdayItems.filterZips.get(this.position));
        this.adapter.appData.setMusicPath(BirthdayItems.videoLinks.get(this.position));
        this.adapter.appData.setSampleSize(Integer.parseInt(BirthdayItems.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
