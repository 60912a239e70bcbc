/*
 * Opens CropActivity for a result, using request code 12, the code Ch1's onActivityResult checks
 * for.
 */
package com.bramerel.crop;

import android.content.Intent;
import android.view.View;

class LaunchCropListener implements View.OnClickListener {

    final Ch1 activity;

    LaunchCropListener(Ch1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CropActivity.class);
        activity.startActivityForResult(intent, 12);
    }
}
