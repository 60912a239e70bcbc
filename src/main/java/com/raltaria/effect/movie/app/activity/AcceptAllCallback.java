/*
 * Audio progress callback whose onProgress answers true for every fraction; FileWriteThread passes
 * it when decoding the file it has just written.
 */
package com.raltaria.effect.movie.app.activity;

import com.raltaria.effect.movie.media.audio.AudioCallback;

class AcceptAllCallback implements AudioCallback {
    final FileWriteThread parent;

    AcceptAllCallback(FileWriteThread fileWriteThread) {
        this.parent = fileWriteThread;
    }

    @Override
    public boolean onProgress(double fraction) {
        return true;
    }
}
