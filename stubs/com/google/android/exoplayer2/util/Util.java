// Stand-in for ExoPlayer's Util: only builds a user-agent string.
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {

    private Util() {
    }

    /**
     * Ignores context; ExoPlayer's version also adds the app version, Android release and library
     * version.
     */
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + "/stand-in";
    }
}
