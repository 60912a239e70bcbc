// Stand-in for ExoPlayer's player (short name y): plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.e.r;

public class y {

    y() {
    }

    /** Sets whether to play when ready. */
    public void a(boolean playWhenReady) {
    }

    /** Sets the repeat mode; ignored. */
    public void b(int repeatMode) {
    }

    /** Prepares with a media source. */
    public void a(r source) {
    }

    /** Stops; nothing is playing. */
    public void c() {
    }

    /** Seeks to a position in milliseconds; ignored. */
    public void a(long positionMs) {
    }

    /** Releases; nothing is held. */
    public void d() {
    }
}
