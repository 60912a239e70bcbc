/*
 * Click handler that forwards each tap to the CreateActivity it holds by calling that activity's
 * onBackPressed.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class CreateBackClickListener implements View.OnClickListener {
    final CreateActivity activity;

    CreateBackClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
