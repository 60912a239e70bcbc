// Stand-in for ExoPlayer's track selector type (short name g.m).
package com.google.android.exoplayer2.g;

public interface m {
}
