/*
 * Fast-forward handler for the music player that moves playback ahead 5000 ms, clamped to
 * maxPosition, when the player is ready. Otherwise it focuses the end-time field and opens the
 * keyboard.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    ForwardClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.playerReady) {
            // At 58000 ms with maxPosition 60000, 63000 is clamped to 60000.
            int newPosition = this.activity.mediaPlayer.getCurrentPosition() + 5000;
            if (newPosition > this.activity.maxPosition) {
                newPosition = this.activity.maxPosition;
            }
            this.activity.mediaPlayer.seekTo(newPosition);
            return;
        }
        this.activity.endTimeText.requestFocus();
        this.activity.showKeyboard(this.activity.endTimeText);
    }
}
