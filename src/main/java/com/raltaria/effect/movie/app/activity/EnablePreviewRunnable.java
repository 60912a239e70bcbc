/*
 * Runnable that sets the activity's endMarkerVisible flag and gives endMarker an alpha of 255,
 * changing both together when posted.
 */
package com.raltaria.effect.movie.app.activity;

class EnablePreviewRunnable implements Runnable {
    final MusicSelectionActivity activity;

    EnablePreviewRunnable(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public void run() {
        activity.endMarkerVisible = true;
        activity.endMarker.setAlpha(255);
    }
}
