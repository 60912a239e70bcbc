package com.raltaria.effect.movie.app.activity;

import android.view.View;

import com.raltaria.effect.movie.app.GlobalAppData;

/**
 * Stops preview playback, then hands the selected music to the shared GlobalAppData.
 */
class SelectMusicClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    SelectMusicClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stopMusic();
        GlobalAppData.getInstance().setSelectedMusic(this.activity.selectedMusic);
    }
}
