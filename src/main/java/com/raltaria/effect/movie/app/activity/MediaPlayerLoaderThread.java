/*
 * Background thread that prepares a MediaPlayer for the activity's sourceFile. It first loads a
 * PreferenceHelper from the activity's private preferences, then sets the data source, selects the
 * music stream and prepares the player synchronously. The player reaches activity.mediaPlayer only
 * after prepare succeeds; on an IOException it is released and a ReadErrorReporter is posted to
 * the activity's handler.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

class MediaPlayerLoaderThread extends Thread {
    final MusicSelectionActivity activity;

    MediaPlayerLoaderThread(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.preferenceHelper = PreferenceHelper.fromPreferences(this.activity.getPreferences(Context.MODE_PRIVATE));
        System.out.println("Seek test done, creating media player.");
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this.activity.sourceFile.getAbsolutePath());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            this.activity.mediaPlayer = mp;
        } catch (IOException e) {
            mp.release();
            this.activity.handler.post(new ReadErrorReporter(this, e));
        }
    }
}
