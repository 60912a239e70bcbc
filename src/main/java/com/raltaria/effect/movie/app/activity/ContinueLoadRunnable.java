/*
 * Posted by FileLoadThread after a successful decode so that the activity's onFileLoaded runs on
 * the handler's thread.
 */
package com.raltaria.effect.movie.app.activity;

class ContinueLoadRunnable implements Runnable {
    final FileLoadThread parent;

    ContinueLoadRunnable(FileLoadThread fileLoadThread) {
        this.parent = fileLoadThread;
    }

    @Override
    public void run() {
        parent.activity.onFileLoaded();
    }
}
