/*
 * Background thread that writes the range of the activity's decoded soundFile between start and
 * end to path, decodes the written file again, and reports back through the activity's handler. On
 * success it posts WriteSuccessRunnable carrying title, path, file and position; on any exception
 * it posts WriteErrorRunnable. The progress dialog is dismissed before either post.
 */
package com.raltaria.effect.movie.app.activity;

import com.raltaria.effect.movie.media.audio.AudioDecoder;
import com.introvideo.star.vlog.maker.R;

import java.io.File;

class FileWriteThread extends Thread {
    final MusicSelectionActivity activity;
    private final int end;
    private final int start;
    private final String path;
    private final int position;
    private final CharSequence title;

    FileWriteThread(MusicSelectionActivity musicSelectionActivity, String path, int start, int end, int position, CharSequence title) {
        this.activity = musicSelectionActivity;
        this.path = path;
        this.start = start;
        this.end = end;
        this.position = position;
        this.title = title;
    }

    @Override
    public void run() {
        File file = new File(this.path);
        try {
            // The third argument is a length, not an end: start 100 and end 250 write 150 units
            // beginning at 100.
            activity.soundFile.writeFile(file, this.start, this.end - this.start);
            AudioDecoder.create(this.path, new AcceptAllCallback(this));
            activity.progressDialog.dismiss();
            Runnable writeSuccessRunnable = new WriteSuccessRunnable(this, this.title, this.path, file, this.position);
            activity.handler.post(writeSuccessRunnable);
        } catch (Exception e) {
            Exception exception = e;
            CharSequence charSequence;
            activity.progressDialog.dismiss();
            // A full disk is recognised only by this exact message text; it gets the no-space
            // message and a null exception, so no exception accompanies that error.
            if ("No space left on device".equals(exception.getMessage())) {
                charSequence = activity.getResources().getText(R.string.no_space_error);
                exception = null;
            } else {
                charSequence = this.activity.getResources().getText(R.string.write_error);
            }
            activity.handler.post(new WriteErrorRunnable(this, charSequence, exception));
        }
    }
}
