/*
 * Loads the device's music list for MusicSelectionActivity behind a "Loading music..." dialog. The
 * background step fills activity.mediaItems and preselects the first item and its path. The UI
 * step dismisses the dialog. It then either populates the list and loads the selected music or,
 * when nothing was found, shows a toast and finishes the activity.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.raltaria.effect.movie.app.model.MediaItem;
import com.introvideo.star.vlog.maker.R;

public class MusicLoadTask extends AsyncTask<Void, Void, Void> {
    final MusicSelectionActivity activity;
    ProgressDialog progressDialog;

    public MusicLoadTask(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    protected Void loadMusicInBackground(Void... params) {
        this.activity.mediaItems = this.activity.loadMediaItems();
        // A null or empty result leaves selectedMusic and musicPath as they were.
        if (this.activity.mediaItems != null && this.activity.mediaItems.size() > 0) {
            this.activity.selectedMusic = (MediaItem) this.activity.mediaItems.get(0);
            this.activity.musicPath = this.activity.selectedMusic.getPath();
        }
        return null;
    }

    @SuppressLint({"ShowToast"})
    protected void onMusicLoaded(Void v) {
        // AsyncTask runs this on the UI thread after doInBackground returns, so the fields set
        // there are read here.
        super.onPostExecute(v);
        this.progressDialog.dismiss();
        if (this.activity.mediaItems != null && this.activity.mediaItems.size() > 0) {
            this.activity.populateMediaItems();
            // A path equal to the literal "record" is not passed to loadMusic; the list is still
            // populated.
            if (!this.activity.musicPath.equals("record")) {
                this.activity.loadMusic();
            }
        } else {
            Toast.makeText(this.activity, "No Music Found!", Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMusicInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onMusicLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("Loading music...");
        this.progressDialog.show();
    }
}
