// Stand-in for ExoPlayer's adaptive track selector (short name g.b): selects nothing.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.h.n;

public class b implements m {

    public b(n bandwidthMeter) {
    }
}
