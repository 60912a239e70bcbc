// Stand-in for ExoPlayer's media source type (short name e.r).
package com.google.android.exoplayer2.e;

public interface r {
}
