/*
 * Back-button handler that runs the MusicSelectionActivity's onBackPressed on each tap.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class MusicBackButtonListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    MusicBackButtonListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
