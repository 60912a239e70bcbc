package com.raltaria.effect.movie.app.util;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

public class TransitionHelper {

    /**
     * Starts the intent's screen growing out of the given view.
     */
    public static void launch(View view, Intent intent) {
        // The scale starts at the view's top-left corner with the view's own size, so the new
        // screen grows out of it.
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        view.getContext().startActivity(intent, options.toBundle());
    }
}
