/*
 * Stop-button handler that delegates each tap to the activity's stopMusic method.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class MusicStopClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    MusicStopClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stopMusic();
    }
}
