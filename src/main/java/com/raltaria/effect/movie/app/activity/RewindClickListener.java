/*
 * Rewind handler that moves playback back 5000 ms, clamped to minPosition, when the player is
 * ready. Otherwise it focuses the start-time field and opens the keyboard.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    RewindClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.playerReady) {
            // At 3000 ms with minPosition 0, 3000 - 5000 = -2000 is clamped to 0.
            int newPosition = this.activity.mediaPlayer.getCurrentPosition() - 5000;
            if (newPosition < this.activity.minPosition) {
                newPosition = this.activity.minPosition;
            }
            this.activity.mediaPlayer.seekTo(newPosition);
            return;
        }
        this.activity.startTimeText.requestFocus();
        this.activity.showKeyboard(this.activity.startTimeText);
    }
}
