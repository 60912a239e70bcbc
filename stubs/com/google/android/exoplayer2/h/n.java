// Stand-in for ExoPlayer's bandwidth meter (short name h.n): measures nothing.
package com.google.android.exoplayer2.h;

public class n {

    public n() {
    }
}
