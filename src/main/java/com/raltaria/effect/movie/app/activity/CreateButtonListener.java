/*
 * Click handler that passes every click on its view to CreateActivity.createVideo; the clicked
 * view is not used.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class CreateButtonListener implements View.OnClickListener {
    final CreateActivity activity;

    CreateButtonListener(final CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.createVideo();
    }
}
