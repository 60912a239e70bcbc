/*
 * Downloads one music file from a URL into AppDirectories.directory and then loads and plays it in
 * MusicSelectionActivity. onPreExecute shows a non-cancelable dialog stored in the activity's
 * progressDialog field. doInBackground copies the response to disk and returns its path or null.
 * onPostExecute dismisses that dialog and then either shows a connection toast or points the
 * activity's musicPath at the file. The outputFile field carries the file from the background step
 * to the UI step.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MusicDownloadTask extends AsyncTask<String, String, String> {
    final MusicSelectionActivity activity;
    File outputFile;
    URL url;

    public MusicDownloadTask(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first string is used as the URL. The file is written into the same directory that
     * MusicNameClickListener checks for a cached copy, named by getFileName.
     */
    protected String downloadMusic(String... strings) {
        try {
            this.url = new URL(strings[0]);
            URLConnection connection = this.url.openConnection();
            connection.connect();
            InputStream input = new BufferedInputStream(this.url.openStream(), 8192);
            this.outputFile = new File(AppDirectories.directory + "/" + MusicSelectionActivity.getFileName(this.url));
            if (this.outputFile.isFile()) {
                this.outputFile.delete();
            }
            OutputStream output = new FileOutputStream(this.outputFile);
            byte[] data = new byte[1024];
            // read returns -1 at end of stream and may fill less than the 1024-byte buffer, so
            // only count bytes are written. A 2500-byte body read in full chunks ends with writes
            // of 1024, 1024 and 452.
            while (true) {
                int count = input.read(data);
                if (count == -1) {
                    break;
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            return this.outputFile.getPath();
        } catch (Exception e) {
            // On failure the result is null, and no partial file stays for a later tap to play
            // as the cached copy.
            Log.e("Error: ", String.valueOf(e.getMessage()));
            if (this.outputFile != null) {
                this.outputFile.delete();
            }
        }
        return null;
    }


    /**
     * The path argument only decides between success and failure. The music path itself comes from
     * the outputFile field set during the background step.
     */
    protected void onDownloadFinished(String path) {
        try {
            // The dialog is dismissed before the null check, so it closes on both failure and
            // success.
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            if (path == null) {
                Toast.makeText(this.activity, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Any exception here is swallowed, but the dialog has already been dismissed.
            this.activity.musicPath = this.outputFile.getAbsolutePath();
            // musicPath is set before loadMusic, and playAt runs only after the load call returns.
            this.activity.loadMusic();
            this.activity.playAt(-1);
        } catch (Exception e) {
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        return downloadMusic(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here on the UI thread and kept on the activity, where
        // onDownloadFinished finds it again.
        this.activity.progressDialog = new ProgressDialog(this.activity, R.style.AppCompatAlertDialogStyle);
        this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.fetching_music_Dialog));
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }
}
