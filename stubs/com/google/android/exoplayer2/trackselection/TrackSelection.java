// Stand-in for ExoPlayer's TrackSelection type and its Factory type.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
