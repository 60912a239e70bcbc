package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.raltaria.effect.movie.app.model.ImageData;

import java.util.ArrayList;

/**
 * Hands the selected photo's path back in the "imagePath" extra and closes the picker. With no
 * photo selected it closes without a result.
 */
class PhotoDoneClickListener implements View.OnClickListener {
    final PhotoSelectionActivity activity;

    PhotoDoneClickListener(PhotoSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList photos = this.activity.appData.getSelectedPhotos();
        if (!photos.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", ((ImageData) photos.get(0)).imagePath);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        this.activity.finish();
    }
}
