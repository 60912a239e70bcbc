/*
 * Sets startPosition while the player is ready: it takes the current position plus seekOffset and
 * snaps it with segmentEditor. It then refreshes the display but, unlike the end-point handler,
 * does not call resetPlayback.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class SeekStartClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    SeekStartClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.playerReady) {
            this.activity.startPosition = this.activity.segmentEditor.snapToSegment(this.activity.mediaPlayer.getCurrentPosition() + this.activity.seekOffset);
            this.activity.updateDisplay();
        }
    }
}
