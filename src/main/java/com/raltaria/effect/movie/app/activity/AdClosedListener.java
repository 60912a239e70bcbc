/*
 * Opens the rendered video when an interstitial ad is closed: PlayVideoActivity starts with the
 * CreateActivity's videoPath, and that CreateActivity then finishes.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final CreateActivity activity;

    AdClosedListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        final Intent intent = new Intent(this.activity, PlayVideoActivity.class);
        // CLEAR_TOP closes any activities above an existing PlayVideoActivity in its task, so only
        // one player screen is left on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.videoPath);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
