/*
 * Click handler that scans every slot of the activity's selectedPhotos list before building the
 * video. It calls createVideo only when no slot counts as unfilled; otherwise it shows a long
 * toast asking for all images.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;
import android.widget.Toast;

class CreateSubmitClickListener implements View.OnClickListener {
    final CreateActivity activity;

    CreateSubmitClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean nonEmpty = true;
        for (int i = 0; i < this.activity.selectedPhotos.size(); i++) {
            // Each entry is tested against the empty-string literal with ==, and a match marks the
            // list incomplete.
            if (this.activity.selectedPhotos.get(i) == "") {
                // The index is stored only while the field is null, so an index recorded by an
                // earlier tap is kept.
                if (this.activity.firstMissingIndex == null) {
                    this.activity.firstMissingIndex = i;
                }
                nonEmpty = false;
            }
        }
        if (nonEmpty) {
            this.activity.createVideo();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Please select all image first!", Toast.LENGTH_LONG).show();
        }
    }
}
