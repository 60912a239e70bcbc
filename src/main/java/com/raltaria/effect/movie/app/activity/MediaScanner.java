/*
 * Indexes one file with the system media scanner. The constructor stores the file's absolute path
 * and connects. The connected callback requests a scan of that path, and the completion callback
 * disconnects. Creating an instance is enough to start the whole sequence.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private String mimeType;
    final Activity activity;
    private String filePath;
    private MediaScannerConnection scanner;

    public MediaScanner(Activity activity, Context context, File file, String str) {
        this.activity = activity;
        this.filePath = file.getAbsolutePath();
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // Runs only after connect has bound the scanner service; calling scanFile before this
        // point would not reach it.
        this.scanner.scanFile(this.filePath, this.mimeType);
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        this.scanner.disconnect();
    }
}
