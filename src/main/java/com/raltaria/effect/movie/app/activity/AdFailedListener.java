/*
 * Ad listener for VideoPreviewActivity whose load-failure callback is empty, so a failed ad load
 * changes no state.
 */
package com.raltaria.effect.movie.app.activity;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {
    final VideoPreviewActivity activity;

    AdFailedListener(final VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
