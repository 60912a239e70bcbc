/*
 * Posted by FileWriteThread after the write and the second decode succeed; it carries the title,
 * path, file and position the thread holds and passes them unchanged to the activity's onFileSaved
 * on the handler's thread.
 */
package com.raltaria.effect.movie.app.activity;

import java.io.File;

class WriteSuccessRunnable implements Runnable {
    final FileWriteThread parent;
    private final CharSequence title;
    private final String path;
    private final File file;
    private final int position;

    WriteSuccessRunnable(FileWriteThread fileWriteThread, CharSequence title, String path, File file, int position) {
        this.parent = fileWriteThread;
        this.title = title;
        this.path = path;
        this.file = file;
        this.position = position;
    }

    @Override
    public void run() {
        this.parent.activity.onFileSaved(this.title, this.path, this.file, this.position);
    }
}
