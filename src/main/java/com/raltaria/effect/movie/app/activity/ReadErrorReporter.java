/*
 * Runnable posted by MediaPlayerLoaderThread to the activity's handler. It reports a failed read
 * by passing the "ReadError" tag, the read_error string and the caught IOException to showError.
 */
package com.raltaria.effect.movie.app.activity;

import com.introvideo.star.vlog.maker.R;

import java.io.IOException;

class ReadErrorReporter implements Runnable {
    final MediaPlayerLoaderThread thread;
    private final IOException exception;

    ReadErrorReporter(MediaPlayerLoaderThread thread, IOException exception) {
        this.thread = thread;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.thread.activity.showError("ReadError", this.thread.activity.getResources().getText(R.string.read_error), this.exception);
    }
}
