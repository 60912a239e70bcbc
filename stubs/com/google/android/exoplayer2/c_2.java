// Stand-in for ExoPlayer's default load control (short name c_2): controls nothing.
package com.google.android.exoplayer2;

public class c_2 implements u {

    public c_2() {
    }
}
