// Stand-in for ExoPlayer's SimpleExoPlayer: plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
    }

    /** Ignored. */
    public void setRepeatMode(int repeatMode) {
    }

    public void prepare(MediaSource source) {
    }

    /** Nothing is playing. */
    public void stop() {
    }

    /** Ignored. */
    public void seekTo(long positionMs) {
    }

    /** Nothing is held. */
    public void release() {
    }
}
