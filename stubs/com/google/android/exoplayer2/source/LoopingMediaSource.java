// Stand-in for ExoPlayer's LoopingMediaSource: wraps a source, loads nothing.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {

    public LoopingMediaSource(MediaSource childSource) {
    }
}
