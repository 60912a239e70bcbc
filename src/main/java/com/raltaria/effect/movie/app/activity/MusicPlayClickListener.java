/*
 * Play-button handler that starts playback from the activity's current startPosition by passing it
 * to playAt.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class MusicPlayClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    MusicPlayClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.playAt(this.activity.startPosition);
    }
}
