/*
 * Share click handler for VideoPreviewActivity that starts ShareDownloadTask on the theme's video
 * URL.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    ShareButtonListener(final VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        new ShareDownloadTask(this.activity).execute(new String[]{activity.theme.getVideoUrl()});
    }
}
