// Stand-in for ExoPlayer's data source factory type (short name h.j).
package com.google.android.exoplayer2.h;

public interface j {
}
