package com.raltaria.effect.movie.app.model;

import android.net.Uri;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.GlobalAppData;

import java.io.File;

/**
 * The theme chosen in the effect categories, as GlobalAppData holds it: its category folder, zip
 * URL, preview video URL and photo count, and the folder it is unpacked into (the zip's name
 * without ".zip" under the category folder).
 */
public class ThemeInfo {
    private final String folderName;
    private final String zipUrl;
    private final String videoUrl;
    private final int itemCount;
    private String themePath;

    /**
     * Copies GlobalAppData's values once; later changes there don't reach this object.
     */
    public ThemeInfo(GlobalAppData appData) {
        this.folderName = appData.getCategoryFolder();
        this.zipUrl = appData.getZipUrl();
        this.videoUrl = appData.getVideoUrl();
        this.itemCount = appData.getPhotoCount();
        // the URL's last path segment as it is written, as VideoPreviewActivity.getFileName takes it
        String zipPath = Uri.parse(this.zipUrl).getEncodedPath();
        // getBaseDirectory must end with a separator, since folderName follows it directly. A path
        // ending in /rose.zip with folder Love gives base + "Love/rose"; replace drops every
        // ".zip" in the name, not only the last.
        this.themePath = AppDirectories.getBaseDirectory(appData) + this.folderName + File.separator
                + zipPath.substring(zipPath.lastIndexOf('/') + 1).replace(".zip", "");
    }

    public String getFolderName() {
        return this.folderName;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Overrides the derived path; getFolderPath returns whichever was set last.
     */
    public void setThemePath(String themePath) {
        this.themePath = themePath;
    }

    public String getFolderPath() {
        return this.themePath;
    }
}
