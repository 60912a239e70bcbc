/*
 * Runnable that sets the activity's startMarkerVisible flag and gives startMarker an alpha of 255,
 * changing both together when posted.
 */
package com.raltaria.effect.movie.app.activity;

class EnableViewRunnable implements Runnable {
    final MusicSelectionActivity activity;

    EnableViewRunnable(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public void run() {
        activity.startMarkerVisible = true;
        activity.startMarker.setAlpha(255);
    }
}
