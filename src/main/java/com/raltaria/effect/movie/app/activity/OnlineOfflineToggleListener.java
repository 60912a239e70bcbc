/*
 * On each tap, switches MusicSelectionActivity between its device and online music panels by
 * flipping isOffline and swapping the visible panel. In both directions, music that is playing is
 * paused.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;

class OnlineOfflineToggleListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    OnlineOfflineToggleListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView txt = (TextView) this.activity.findViewById(R.id.txt_online_offline);
        // When isOffline was true, the label becomes "Online", the flag clears, linear_main_device
        // is shown and linear_main_online is set to GONE. Otherwise the label becomes "Offline",
        // the flag is set and the two panels swap the other way.
        if (this.activity.isOffline) {
            txt.setText("Online");
            this.activity.isOffline = false;
            this.activity.findViewById(R.id.linear_main_device).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.linear_main_online).setVisibility(View.GONE);
            if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
                this.activity.mediaPlayer.pause();
                return;
            }
            return;
        }

        txt.setText("Offline");
        this.activity.isOffline = true;
        this.activity.findViewById(R.id.linear_main_device).setVisibility(View.GONE);
        this.activity.findViewById(R.id.linear_main_online).setVisibility(View.VISIBLE);
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.pause();
        }
    }
}
