// Stand-in for ExoPlayer's default HTTP data source factory (short name h.s): opens nothing.
package com.google.android.exoplayer2.h;

public class s implements x {

    public s(String userAgent, n bandwidthMeter) {
    }
}
