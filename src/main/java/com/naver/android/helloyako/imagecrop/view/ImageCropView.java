package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON (bundle base): replaced by its issue
public class ImageCropView extends ImageView {
    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageFilePath(String path) {
    }

    public void setAspectRatio(int width, int height) {
    }

    public Bitmap getCroppedImage() {
        return null;
    }
}
