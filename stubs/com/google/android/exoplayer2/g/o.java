// Stand-in for ExoPlayer's track selection type (short name g.o).
package com.google.android.exoplayer2.g;

public interface o {
}
