// Stand-in for ExoPlayer's default extractors factory (short name c.c_2): extracts nothing.
package com.google.android.exoplayer2.c;

public class c_2 {

    public c_2() {
    }
}
