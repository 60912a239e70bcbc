/*
 * Preview screen back-button handler that sends the click through
 * VideoPreviewActivity.onBackPressed, exactly like the system back key.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class PreviewBackButtonListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    PreviewBackButtonListener(final VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
