/*
 * Sets endPosition while the player is ready: it takes the current playback position plus
 * seekOffset, snaps it with segmentEditor, refreshes the display and resets playback. A tap before
 * the player is ready does nothing.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class SeekEndClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    SeekEndClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.playerReady) {
            this.activity.endPosition = this.activity.segmentEditor.snapToSegment(this.activity.mediaPlayer.getCurrentPosition() + this.activity.seekOffset);
            this.activity.updateDisplay();
            this.activity.resetPlayback();
        }
    }
}
