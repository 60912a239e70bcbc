/*
 * Bottom back-button handler that turns a click into VideoCreationActivity.onBackPressed, so it
 * takes the same path as the system back key.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class CreationBackButtonListener implements View.OnClickListener {
    final VideoCreationActivity activity;

    CreationBackButtonListener(final VideoCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
