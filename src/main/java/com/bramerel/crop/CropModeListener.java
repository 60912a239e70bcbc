/*
 * Switches the crop screen back to crop mode and hides the blur seek bar. The flag is set before
 * setCropMode, so the done button then takes the cropped image.
 */
package com.bramerel.crop;

import android.view.View;

class CropModeListener implements View.OnClickListener {

    final CropActivity activity;

    CropModeListener(CropActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.blurSeekBar.setVisibility(View.GONE);
        activity.cropMode = true;
        activity.setCropMode(activity.cropMode);
    }
}
