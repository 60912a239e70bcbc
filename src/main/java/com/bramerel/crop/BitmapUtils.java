package com.bramerel.crop;

import android.graphics.Bitmap;
import android.view.View;

// SKELETON (bundle base): replaced by its issue
public class BitmapUtils {
    public static Bitmap getBitmapFromView(View view) {
        return null;
    }

    public static String saveBitmap(String fileName, Bitmap bitmap) {
        return null;
    }
}
