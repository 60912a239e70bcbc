/*
 * Starts creating a video from the theme shown in VideoPreviewActivity. It first checks that the
 * theme's zip URL can be reached, then records where the unpacked theme lives. If that folder
 * exists, it opens CreateActivity and closes the preview; otherwise ThemeDownloadTask fetches and
 * unpacks it first.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;
import java.net.URL;

class PreviewCreateButtonListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    PreviewCreateButtonListener(final VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {
            // Any failure, including no network, only shows a toast.
            final URL url = new URL(this.activity.theme.getZipUrl());
            // The connection is opened only to probe reachability, so an offline device goes to
            // the catch before any path is set.
            url.openConnection().connect();
            final StringBuilder sb = new StringBuilder();
            sb.append(AppDirectories.getBaseDirectory(this.activity));
            sb.append(this.activity.theme.getFolderName());
            sb.append(File.separator);
            // For example, a zip URL ending in "beach.zip" with folder name "themes" gives the
            // base directory + "themes/beach". ThemeDownloadTask unpacks to this same path.
            sb.append(VideoPreviewActivity.getFileName(url).replace(".zip", ""));
            // The path is stored even when a download follows, so CreateActivity can find the
            // theme after it is unpacked.
            this.activity.theme.setThemePath(sb.toString());
            // Download the theme only if it is not unpacked yet
            if (!new File(sb.toString()).exists()) {
                new ThemeDownloadTask(this.activity).execute(new String[]{this.activity.theme.getZipUrl()});
                return;
            }
            final Intent intent = new Intent(this.activity, CreateActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (final Exception ex) {
            Toast.makeText(this.activity, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
        }
    }
}
