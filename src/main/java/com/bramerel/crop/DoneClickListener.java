/*
 * Builds the final image when done is tapped. In crop mode it takes the crop view's cropped
 * bitmap; otherwise it renders the blurred full-image frame to a bitmap. Either bitmap is then
 * scaled to the output video size, saved under imageInfo's file name, and its URI is returned as
 * the screen's result.
 */
package com.bramerel.crop;

import android.graphics.Bitmap;
import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final CropActivity activity;

    DoneClickListener(CropActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.doneButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);

        Bitmap userCrop;
        if(activity.cropMode) {
            userCrop = activity.cropView.getCroppedImage();
        } else {
            userCrop = BitmapUtils.getBitmapFromView(activity.blurLayout);
        }
        activity.croppedBitmap = Bitmap.createScaledBitmap(userCrop,
                activity.appData.getVideoWidth(),
                activity.appData.getVideoHeight(), true);
        String imageURI = BitmapUtils.saveBitmap(activity.imageInfo.getFileName(), activity.croppedBitmap);
        activity.finishWithResult(imageURI, false);
    }
}
