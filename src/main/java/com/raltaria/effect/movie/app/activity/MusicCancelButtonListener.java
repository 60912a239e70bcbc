/*
 * Cancel-button handler that, like the back button, runs the activity's onBackPressed on each tap.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class MusicCancelButtonListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    MusicCancelButtonListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
