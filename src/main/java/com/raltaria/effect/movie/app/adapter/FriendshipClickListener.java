package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.data.FriendshipItems;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.quarotia.libffmpeg.AppDirectories;

/**
 * Copies the FriendshipItems entry at the bound position into the shared GlobalAppData and
 * opens the preview.
 */
class FriendshipClickListener implements View.OnClickListener {
    private final int position;
    final FriendshipAdapter adapter;

    FriendshipClickListener(FriendshipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalAppData.currentPath = this.adapter.savePath;
        this.adapter.appData.setVideoPath(AppDirectories.friendshipVideoPath);
        this.adapter.appData.setBucketName(FriendshipItems.filterZips.get(this.position));
        this.adapter.appData.setMusicPath(FriendshipItems.videoLinks.get(this.position));
        this.adapter.appData.setSampleSize(Integer.parseInt(FriendshipItems.photoNumbers.get(this.position)));
        this.adapter.activity.openPreview("");
    }
}
