/*
 * Receives FFmpeg callbacks for a render started from CreateActivity and updates that activity's
 * progress dialog and text. onProgress turns each output line's time position into a percentage of
 * videoDuration. onFailure dismisses the dialog and marks the run as failed. onFinish then either
 * shows a loaded interstitial ad or opens PlayVideoActivity with the output path.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.quarotia.libffmpeg.FFmpegResponseHandler;

import java.util.Scanner;
import java.util.regex.Pattern;

class FfmpegProgressListener extends FFmpegResponseHandler {
    final CreateActivity activity;
    /**
     * Set only by onFailure and read by onFinish; it is never reset, so each listener instance
     * serves one render.
     */
    private boolean failed;

    FfmpegProgressListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }

    @Override
    public void onFailure(String str) {
        Log.e(" FFMPEG Failed :", str);
        this.failed = true;
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        Log.d("Finish", "Video finished");
        // onFinish follows onFailure too: a failed render stays on the screen to be tried again.
        if (this.failed) {
            return;
        }
        this.activity.progressText.setText("0%");
        // If a loaded ad is shown, this method does not navigate itself;
        // AdClosedListener.onAdClosed builds the same PlayVideoActivity intent.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            final Intent intent = new Intent(this.activity, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.videoPath);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onProgress(String s) {
        // Reads the "time=hh:mm:ss.xx" position from the FFmpeg output
        final String group = new Scanner(s).findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
        if (group != null) {
            final String[] split = group.split(":");
            // The time value must split into hours, minutes and seconds. For example,
            // time=00:01:30.50 with videoDuration 180 gives whole seconds 0*3600 + 1*60 = 60, then
            // (30.5 + 60) / 180 * 100 = 50.27. A duration of zero skips the update.
            if (this.activity.videoDuration != 0) {
                final float seconds = Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60;
                float percent = (Float.parseFloat(split[2]) + seconds) / this.activity.videoDuration * 100.0f;
                if (!(percent <= 100.0f)) {
                    percent = 100.0f;
                }
                this.activity.progressText.setText(percent + "%");
                final String s2 = String.valueOf(percent);
                // Replaces the text set just above: the float is cut at its decimal point, so
                // 50.27 is shown as "50 %" (truncated, not rounded).
                this.activity.progressText.setText(s2.substring(0, s2.indexOf(".")) + " %");
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        Log.d("Success", "Video completed");
        this.activity.progressDialog.dismiss();
    }
}
