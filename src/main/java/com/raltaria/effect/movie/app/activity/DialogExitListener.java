/*
 * Dialog button listener that finishes the MusicSelectionActivity it was built with when clicked;
 * the button index passed to onClick is ignored.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.DialogInterface;

class DialogExitListener implements DialogInterface.OnClickListener {
    final MusicSelectionActivity activity;

    DialogExitListener(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
