/*
 * Progress callback that scales each progress value onto the activity's seek bar and returns
 * progressActive, which MusicDialogCancelListener clears on cancel.
 */
package com.raltaria.effect.movie.app.activity;

import com.raltaria.effect.movie.media.audio.AudioCallback;

class MusicProgressListener implements AudioCallback {
    final MusicSelectionActivity activity;

    MusicProgressListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double progress) {
        long now = System.currentTimeMillis();
        // Throttle progress bar updates to at most one every 100 ms
        if (now - this.activity.lastProgressUpdate > 100) {
            // With a seek bar max of 1000 and progress 0.25, the bar is set to 250; the int cast
            // truncates toward zero.
            this.activity.seekBar.setProgress((int) (((double) this.activity.seekBar.getMax()) * progress));
            this.activity.lastProgressUpdate = now;
        }
        return this.activity.progressActive;
    }
}
