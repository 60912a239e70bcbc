/*
 * Video lifecycle callbacks for VideoPreviewActivity's ad video; the end callback only calls the
 * base implementation and changes no state.
 */
package com.raltaria.effect.movie.app.activity;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final VideoPreviewActivity activity;

    VideoLifecycleListener(final VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
