/*
 * Switches the crop screen to full mode and shows the blur seek bar; setCropMode then starts the
 * background blur and shows the whole image.
 */
package com.bramerel.crop;

import android.view.View;

class FullModeListener implements View.OnClickListener {

    final CropActivity activity;

    FullModeListener(CropActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.blurSeekBar.setVisibility(View.VISIBLE);
        activity.cropMode = false;
        activity.setCropMode(activity.cropMode);
    }
}
