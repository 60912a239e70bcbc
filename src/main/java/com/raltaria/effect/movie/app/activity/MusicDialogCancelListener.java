/*
 * Dialog cancel listener that clears the activity's progressActive flag, which
 * MusicProgressListener returns from its progress callback.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.DialogInterface;

class MusicDialogCancelListener implements DialogInterface.OnCancelListener {
    final MusicSelectionActivity activity;

    MusicDialogCancelListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.progressActive = false;
    }
}
