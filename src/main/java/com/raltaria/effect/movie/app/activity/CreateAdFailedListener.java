/*
 * Ad listener for CreateActivity whose onAdFailedToLoad override is empty, so a failed ad load
 * causes no action here.
 */
package com.raltaria.effect.movie.app.activity;

import com.google.android.gms.ads.AdListener;

class CreateAdFailedListener extends AdListener {
    final CreateActivity activity;

    CreateAdFailedListener(CreateActivity createActivity) {
        this.activity = createActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
