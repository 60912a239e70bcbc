/*
 * Downloads a theme zip for VideoPreviewActivity, unpacks it into the theme folder and then opens
 * CreateActivity. doInBackground saves the zip under GlobalAppData.currentPath and returns its
 * path, or null on error. installTheme builds the destination, unzips only when every entry
 * resolves inside it, deletes the zip and navigates. The destination matches the theme path that
 * PreviewCreateButtonListener stored, so its existence check is true on the next tap. The URL read
 * in the background is kept in the url field for installTheme.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeDownloadTask extends AsyncTask {
    URL url;
    final VideoPreviewActivity activity;

    public ThemeDownloadTask(final VideoPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Writes to a file named after the last part of the URL, so two themes with the same zip name
     * share one temporary file.
     */
    protected String downloadTheme(String... urls) {
        try {
            this.url = new URL(urls[0]);
            this.url.openConnection().connect();
            InputStream bufferedInputStream = new BufferedInputStream(this.url.openStream(),
                    8192);
            final File file = new File(GlobalAppData.currentPath + "/" + VideoPreviewActivity.getFileName(this.url));
            // Any earlier copy of the zip is removed so the new download is not appended to old
            // bytes.
            if (file.isFile())
                file.delete();
            final File themeFolder = new File(GlobalAppData.currentPath + "/" + VideoPreviewActivity.getFileName(this.url).replace(".zip", ""));
            if (themeFolder.isDirectory()) {
                // File.delete removes only an empty directory, so a folder that still holds files
                // stays in place.
                themeFolder.delete();
            }
            OutputStream fileOutputStream = new FileOutputStream(file);
            // Streams in 1 KB chunks through the 8 KB buffer until read returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // End of stream: the streams are closed only on this path; on an exception they
                // are left open. The zip's path tells installTheme that the download is whole.
                if (read == -1) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return file.getPath();
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Failures are logged, and the result is null.
            Log.e("Error: ", String.valueOf(e.getMessage()));
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Exceptions while updating the dialog or stopping the player are swallowed so the
            // download still starts.
            this.activity.progressMessage.setText( this.activity.getResources().getString(R.string.theme_is_downloading));
            this.activity.showProgressDialog();
            if (this.activity.player != null) {
                this.activity.player.setPlayWhenReady(false);
                this.activity.player.stop();
                this.activity.player.seekTo(0L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostExecute(Object message) {
        installTheme((String) message);
    }

    protected void installTheme(final String path) {
        if (path == null) {
            // The download failed: nothing is installed and the preview stays open.
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            // Rebuilt from the url field, giving the same path that downloadTheme wrote to.
            final String zipPath = GlobalAppData.currentPath + "/" + VideoPreviewActivity.getFileName(this.url);
            StringBuilder sb = new StringBuilder();
            sb.append(AppDirectories.getBaseDirectory(this.activity));
            sb.append(this.activity.theme.getFolderName());
            sb.append(File.separator);
            sb.append(VideoPreviewActivity.getFileName(this.url).replace(".zip", ""));
            // For example, base directory + "themes" + "/" + "beach" from a URL ending in
            // "beach.zip"; mkdir creates only this last folder, so its parent must already exist.
            File themeDir = new File(sb.toString());
            if (!themeDir.exists()) {
                themeDir.mkdir();
            }
            // The trailing separator is added after the folder is made; destDir is then
            // "…/themes/beach/".
            final String destDir = sb.append(File.separator).toString();
            // Unzipping is skipped when any entry would land outside destDir or the zip cannot be
            // read; the zip is deleted in both cases.
            if (entriesStayInside(zipPath, destDir)) {
                FileUtils.unzip(zipPath, destDir);
            }
            File zipFile = new File(zipPath);
            // The log records whether the temporary zip was deleted.
            Log.d("DELETED ", " " + zipFile.delete());
        } catch (final Error error) {
            Log.e("IOEXCEPTION: ", error.toString());
            return;
        } finally {
            // finally runs on every exit from the try, including the return in the catch, so the
            // dialog closes and CreateActivity opens whether or not anything was unpacked.
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            final Intent intent = new Intent(this.activity, CreateActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * Returns true only when every zip entry's canonical path equals the destination or lies
     * beneath it. For example, with destDir "/b/t/" an entry "../x" resolves to "/b/x", which
     * fails the prefix test, so the method returns false. Adding the separator to the prefix
     * rejects a sibling such as "/b/tx". An IOException while opening the zip or resolving a path
     * also returns false.
     */
    private static boolean entriesStayInside(final String zipPath, final String destDir) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            final String base = new File(destDir).getCanonicalPath();
            final Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                final String path = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    return false;
                }
            }
            return true;
        } catch (final IOException e) {
            return false;
        } finally {
            // The zip is closed on every path, including the early false return; close errors are
            // ignored.
            if (zip != null) {
                try {
                    zip.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return downloadTheme((String[]) params);
    }
}
