// Stand-in for ExoPlayer's utility class (short name i.w): only builds a user-agent string.
package com.google.android.exoplayer2.i;

import android.content.Context;

public class w {

    private w() {
    }

    public static String a(Context context, String applicationName) {
        return applicationName + "/stand-in";
    }
}
