/*
 * Video lifecycle callback for CreateActivity whose onVideoEnd only calls the base implementation
 * and adds no behavior of its own.
 */
package com.raltaria.effect.movie.app.activity;

import com.google.android.gms.ads.VideoController;

class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    final CreateActivity activity;

    VideoEndListener(CreateActivity createActivity) {
        this.activity = createActivity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
