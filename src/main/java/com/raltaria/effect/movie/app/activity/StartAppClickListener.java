/*
 * Click listener that opens StartAppActivity from the exit screen and then finishes the exit
 * activity.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class StartAppClickListener implements View.OnClickListener {
    final ExitActivity activity;

    StartAppClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), StartAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        // Finishing after startActivity takes the exit screen off the back stack, so going back
        // from StartAppActivity does not return to it.
        this.activity.finish();
    }
}
