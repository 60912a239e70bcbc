/*
 * Runnable that calls the activity's updateDisplay, so posting it to a handler runs updateDisplay
 * on that handler's thread.
 */
package com.raltaria.effect.movie.app.activity;

class RefreshRunnable implements Runnable {
    final MusicSelectionActivity activity;

    RefreshRunnable(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public void run() {
        this.activity.updateDisplay();
    }
}
