package com.raltaria.effect.movie.app.activity;

import android.media.MediaPlayer;

/**
 * Tells the activity that the preview's seek is done, so that its position counts for the stop
 * at maxPosition.
 */
class PlaybackSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final MusicSelectionActivity activity;

    PlaybackSeekListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Until this runs, seeking stays true and the position does not count for the stop at
        // maxPosition.
        this.activity.seeking = false;
    }
}
