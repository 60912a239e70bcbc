/*
 * Opens PhotoSelectionActivity with a transition animation from the clicked view, starting from a
 * state with no music selected.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;
import android.view.View;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.util.TransitionHelper;

class PhotoSelectionOpenListener implements View.OnClickListener {
    final VideoCreationActivity activity;

    PhotoSelectionOpenListener(final VideoCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Clears any selected music before the picker opens.
        GlobalAppData.getInstance().setSelectedMusic(null);
        final Intent intent = new Intent(activity, PhotoSelectionActivity.class);
        // TransitionHelper.launch starts the intent using the clicked view as the animation
        // source.
        TransitionHelper.launch(view, intent);
    }
}
