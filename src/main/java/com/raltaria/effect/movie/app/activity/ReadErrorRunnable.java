/*
 * Posted by FileLoadThread when decoding throws; on the handler's thread it asks the activity to
 * show the read-error text tagged "ReadError" together with the caught exception.
 */
package com.raltaria.effect.movie.app.activity;

import com.introvideo.star.vlog.maker.R;

class ReadErrorRunnable implements Runnable {
    final FileLoadThread parent;
    private final Exception error;

    ReadErrorRunnable(FileLoadThread fileLoadThread, Exception error) {
        this.parent = fileLoadThread;
        this.error = error;
    }

    @Override
    public void run() {
        parent.activity.showError("ReadError", this.parent.activity.getResources().getText(R.string.read_error), this.error);
    }
}
