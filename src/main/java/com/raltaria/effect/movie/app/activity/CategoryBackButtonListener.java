/*
 * Passes each click on its view to the category activity's onBackPressed, holding the activity it
 * was built for.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class CategoryBackButtonListener implements View.OnClickListener {
    final VideoCategoryActivity activity;

    CategoryBackButtonListener(final VideoCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
