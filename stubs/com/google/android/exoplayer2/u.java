// Stand-in for ExoPlayer's load control type (short name u).
package com.google.android.exoplayer2;

public interface u {
}
