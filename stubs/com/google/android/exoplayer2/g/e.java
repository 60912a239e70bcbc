// Stand-in for ExoPlayer's default track selection (short name g.e): selects nothing.
package com.google.android.exoplayer2.g;

public class e implements o {

    public e(m trackSelector) {
    }
}
