/*
 * Toolbar navigation handler for VideoCreationActivity; like the back button listener, it sends
 * the click through onBackPressed.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class CreationToolbarBackListener implements View.OnClickListener {
    final VideoCreationActivity activity;

    CreationToolbarBackListener(final VideoCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
