// Stand-in for ExoPlayer's extractor media source (short name e.j): loads nothing.
package com.google.android.exoplayer2.e;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.c.c_2;

public class j implements r {

    public j(Uri uri, com.google.android.exoplayer2.h.j dataSourceFactory, c_2 extractorsFactory,
            Handler eventHandler, Object eventListener) {
    }
}
