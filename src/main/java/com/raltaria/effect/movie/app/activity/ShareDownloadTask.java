/*
 * Downloads the preview theme's video to a file and then offers it through the system share
 * chooser. onPreExecute shows the progress dialog and stops the player. doInBackground streams the
 * URL into activity.videoFile and returns its path, or null on any error. onPostExecute either
 * reports the failure or scans the file, builds a content URI and starts an ACTION_SEND chooser.
 * The task writes activity.videoFile, which later steps read back.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ShareDownloadTask extends AsyncTask {
    URL url;
    final VideoPreviewActivity activity;

    public ShareDownloadTask(final VideoPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    protected String downloadVideo(String... urls) {
        try {
            this.url = new URL(urls[0]);
            // The connect call makes an unreachable host fail here, before the output file is
            // touched.
            this.url.openConnection().connect();
            InputStream bufferedInputStream = new BufferedInputStream(this.url.openStream(),
                    8192);
            // mkdirs creates any missing parent folders of the video directory too.
            if (!AppDirectories.videoDirectory.exists()) {
                AppDirectories.videoDirectory.mkdirs();
            }
            this.activity.videoFile = new File(AppDirectories.videoDirectory.getAbsolutePath() + "/" + this.activity.getVideoFileName());
            // An old file with the same name is removed so the new download starts from empty.
            if (this.activity.videoFile.isFile())
                this.activity.videoFile.delete();
            OutputStream fileOutputStream = new FileOutputStream(this.activity.videoFile);
            // Copies in 1 KB chunks from an 8 KB buffered stream; a read of -1 marks the end.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // The streams are closed only on normal end of stream. The video's path tells
                // shareVideo that the download is whole.
                if (read == -1) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return this.activity.videoFile.getPath();
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // The result is null on failure, so the share step shares nothing.
            Log.e("Error: ", String.valueOf(e.getMessage()));
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Any exception while setting the message or stopping the player is ignored, so the
        // download still runs.
        try {
            this.activity.progressMessage.setText( this.activity.getResources().getString(R.string.share_is_downloading));
            this.activity.showProgressDialog();
            if (this.activity.player != null) {
                this.activity.player.setPlayWhenReady(false);
                // The player is stopped and rewound so playback does not continue while the dialog
                // is up.
                this.activity.player.stop();
                this.activity.player.seekTo(0L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostExecute(Object message) {
        shareVideo((String) message);
    }

    protected void shareVideo(final String path) {
        if (path == null) {
            // The download failed: there is no whole video to share.
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Registers the new file with the media library; the scan runs asynchronously and does
            // not block sharing.
            new MediaScanner(this.activity, this.activity.getApplicationContext(), this.activity.videoFile, null);
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            // PlayVideoActivity.getVideoUri turns the file into the Uri placed in EXTRA_STREAM for
            // the receiving app.
            final Uri videoUri = PlayVideoActivity.getVideoUri(this.activity, this.activity.videoFile);
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            // The share text is GlobalAppData.shareMessage followed by a store listing link built
            // from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, GlobalAppData.shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
            this.activity.startActivity(Intent.createChooser(intent, "Share Video"));
        } catch (Exception ignored) {
            // A failed scan must not leave the progress dialog on screen.
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return downloadVideo((String[]) params);
    }
}
