/*
 * Routes a tap on its view to PlayVideoActivity's own back handling, the same path the device back
 * key takes.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class TopBackClickListener implements View.OnClickListener {
    final PlayVideoActivity activity;

    TopBackClickListener(final PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
