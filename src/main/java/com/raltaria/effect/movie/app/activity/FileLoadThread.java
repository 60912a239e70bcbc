/*
 * Background thread that decodes the activity's sourceFile into soundFile and reports the outcome
 * through the activity's handler. On success it posts ContinueLoadRunnable while progressActive is
 * set, or finishes the activity otherwise. A null decoder result posts an extension error message,
 * and any exception posts a read error. The progress dialog is dismissed on every path before
 * anything is posted or the activity finishes.
 */
package com.raltaria.effect.movie.app.activity;

import com.raltaria.effect.movie.media.audio.AudioCallback;
import com.raltaria.effect.movie.media.audio.AudioDecoder;
import com.introvideo.star.vlog.maker.R;

import java.util.Locale;

class FileLoadThread extends Thread {
    final MusicSelectionActivity activity;
    private final AudioCallback callback;

    FileLoadThread(MusicSelectionActivity musicSelectionActivity, AudioCallback audioCallback) {
        this.activity = musicSelectionActivity;
        this.callback = audioCallback;
    }

    @Override
    public void run() {
        try {
            activity.soundFile = AudioDecoder.create(activity.sourceFile.getAbsolutePath(), this.callback);
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                String[] split = activity.sourceFile.getName().toLowerCase(Locale.ENGLISH).split("\\.");
                // For "Clip.MP3" the lowercased split gives ["clip", "mp3"], so the message ends
                // with " mp3"; a name with no dot splits into one element and gets the
                // no-extension message.
                String string = split.length < 2 ? activity.getResources().getString(R.string.no_extension_error) : activity.getResources().getString(R.string.bad_extension_error) + " " + split[split.length - 1];
                activity.handler.post(new UnsupportedExtensionRunnable(this, string));
                return;
            }
            activity.progressDialog.dismiss();
            if (activity.progressActive) {
                activity.handler.post(new ContinueLoadRunnable(this));
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            activity.handler.post(new ReadErrorRunnable(this, e));
        }
    }
}
