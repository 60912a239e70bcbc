/*
 * Image entry with a folder name and an image count, starting as selected with a count of zero.
 */
package com.raltaria.effect.movie.app.model;

import android.text.TextUtils;

public class ImageData {
    public String folderName;
    public String imagePath;
    public int imageCount = 0;
    public boolean selected = true;

    @Override
    public String toString() {
        // Without an image path, toString falls back to Object's default form instead of listing
        // the fields.
        if (TextUtils.isEmpty(this.imagePath)) {
            return super.toString();
        }
        return "ImageData { imagePath=" + this.imagePath + ",folderName=" + this.folderName + ",imageCount=" + this.imageCount + " }";
    }
}
