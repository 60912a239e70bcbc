/*
 * Click handler that sends a tap to the crop screen's back handling, which ends that screen as
 * cancelled.
 */
package com.bramerel.crop;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CropActivity activity;

    BackClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
