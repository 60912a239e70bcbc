/*
 * Posted by FileWriteThread after a failed write; it shows the given message tagged "WriteError",
 * with an exception that is null in the no-space case.
 */
package com.raltaria.effect.movie.app.activity;

class WriteErrorRunnable implements Runnable {
    final FileWriteThread parent;
    private final CharSequence message;
    private final Exception error;

    WriteErrorRunnable(FileWriteThread fileWriteThread, CharSequence message, Exception error) {
        this.parent = fileWriteThread;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        this.parent.activity.showError("WriteError", this.message, this.error);
    }
}
