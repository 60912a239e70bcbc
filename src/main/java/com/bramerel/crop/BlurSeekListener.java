/*
 * Seek bar listener that blurs the crop screen's background again once the user lets go, using the
 * bar position as the blur radius.
 */
package com.bramerel.crop;

import android.widget.SeekBar;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    final  CropActivity  activity;

    BlurSeekListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int intProgress = seekBar.getProgress();
        // Progress 0 is raised to 1 because setRadius treats 0 as out of range and would jump to
        // the maximum radius of 25.
        if(intProgress == 0) {
            intProgress=1;
        }
        BlurBuilder.create(activity.getApplicationContext())
                .setSource(activity.originalBitmap)
                .setRadius(intProgress)
                .setAsync(true)
                .into(activity.blurBackground);
    }
}
