package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.naver.android.helloyako.imagecrop.view.bitmap.ImageBitmapDrawable;

/**
 * Shows an image file and crops the centred region of the set aspect ratio out of it.
 */
public class ImageCropView extends ImageView {
    private Bitmap bitmap;
    private int aspectWidth = 1;
    private int aspectHeight = 1;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageFilePath(String path) {
        // The full decoded image is kept, and getCroppedImage cuts from it rather than from what
        // is drawn on screen.
        this.bitmap = BitmapFactory.decodeFile(path);
        setImageDrawable(new ImageBitmapDrawable(this.bitmap));
    }

    /**
     * Both values must be positive, because getCroppedImage divides by each of them.
     */
    public void setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
    }

    /**
     * The largest centred region of the image with the set aspect ratio: a 1000x1000 image at
     * 9:16 gives the 562x1000 region starting at x 219.
     */
    public Bitmap getCroppedImage() {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        // Comparing cross products keeps the ratio test in integers. For 1000x1000 at 9:16,
        // 1000*16 > 1000*9 holds, so the image is too wide.
        if (width * this.aspectHeight > height * this.aspectWidth) {
            // Integer division rounds down: 1000*9/16 = 562.
            width = height * this.aspectWidth / this.aspectHeight;
        } else {
            height = width * this.aspectHeight / this.aspectWidth;
        }
        // These offsets centre the region, and an odd leftover pixel goes to the right or bottom
        // edge: (1000-562)/2 = 219.
        return Bitmap.createBitmap(this.bitmap, (this.bitmap.getWidth() - width) / 2,
                (this.bitmap.getHeight() - height) / 2, width, height);
    }
}
