// Stand-in for ExoPlayer's default data source factory (short name h.q): opens nothing.
package com.google.android.exoplayer2.h;

import android.content.Context;

public class q implements j {

    public q(Context context, n bandwidthMeter, x baseFactory) {
    }
}
