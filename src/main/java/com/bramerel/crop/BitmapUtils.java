package com.bramerel.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a bitmap and saves bitmaps as PNG files in the app folder.
 */
public class BitmapUtils {

    /**
     * The view as it is drawn at its laid-out size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out: createBitmap throws when the width or height is zero,
        // as it is before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG under the given name in the app folder and returns the file's
     * path, or null when it can't be written.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        File file = new File(AppDirectories.directory, fileName);
        // This also creates the app folder and any subfolders in fileName. If that fails, opening
        // the stream throws and the method returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
