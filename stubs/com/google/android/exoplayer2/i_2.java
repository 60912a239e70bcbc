// Stand-in for ExoPlayer's player factory (short name i_2): returns a player that plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.g.o;

public class i_2 {

    private i_2() {
    }

    public static y a(Context context, o trackSelection, u loadControl) {
        return new y();
    }
}
