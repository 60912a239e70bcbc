// Stand-in for ExoPlayer's looping media source (short name e.m): wraps a source, loads nothing.
package com.google.android.exoplayer2.e;

public class m implements r {

    public m(r childSource) {
    }
}
