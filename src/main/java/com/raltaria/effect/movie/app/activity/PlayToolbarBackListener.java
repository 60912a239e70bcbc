package com.raltaria.effect.movie.app.activity;

import android.view.View;

/**
 * The toolbar's txt_share_video acts as back, as in VideoCreationActivity.
 */
class PlayToolbarBackListener implements View.OnClickListener {
    final PlayVideoActivity activity;

    PlayToolbarBackListener(final PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Back behaves as PlayVideoActivity.onBackPressed does, so this button matches the system
        // key.
        this.activity.onBackPressed();
    }
}
