package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.raltaria.effect.movie.app.model.ImageData;

import java.util.ArrayList;

/**
 * Hands the selected photo's path back in the "imagePath" extra and closes the picker. With no
 * photo selected it closes without a result. When the picker was not started for a result (My
 * Creations' empty view), the photo starts a new video instead: it waits in pendingPhotos, in place
 * of any earlier one, for CreateActivity's first slot while the effect categories open.
 */
class PhotoDoneClickListener implements View.OnClickListener {
    final PhotoSelectionActivity activity;

    PhotoDoneClickListener(PhotoSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList photos = this.activity.appData.getSelectedPhotos();
        // getCallingActivity() is null when the picker was opened with startActivity rather than
        // for a result. Only the first selected photo is used on either path.
        if (!photos.isEmpty() && this.activity.getCallingActivity() == null) {
            this.activity.appData.pendingPhotos.clear();
            this.activity.appData.pendingPhotos.add(((ImageData) photos.get(0)).imagePath);
            this.activity.startActivity(new Intent(this.activity, VideoCategoryActivity.class));
        } else if (!photos.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", ((ImageData) photos.get(0)).imagePath);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        // This runs on every path, so an empty selection closes the picker without setting a
        // result, which leaves RESULT_CANCELED.
        this.activity.finish();
    }
}
