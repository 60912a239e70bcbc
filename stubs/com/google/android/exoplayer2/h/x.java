// Stand-in for ExoPlayer's HTTP data source factory type (short name h.x).
package com.google.android.exoplayer2.h;

public interface x {
}
