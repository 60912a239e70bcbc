/*
 * Click listener that finishes the ExitActivity it was built with; the clicked view is ignored.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
