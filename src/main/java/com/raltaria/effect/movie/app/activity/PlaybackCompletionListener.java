/*
 * MediaPlayer completion listener that forwards to the activity's onPlaybackComplete; the method
 * is synchronized on this listener, so completions through one instance run one at a time.
 */
package com.raltaria.effect.movie.app.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicSelectionActivity activity;

    PlaybackCompletionListener(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.onPlaybackComplete();
    }
}
