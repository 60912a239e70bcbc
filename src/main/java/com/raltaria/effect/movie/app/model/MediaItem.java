/*
 * Plain media record with path, title, MIME type, duration and date added; only path has an
 * accessor.
 */
package com.raltaria.effect.movie.app.model;

public class MediaItem {
    public long dateAdded;
    public long duration;
    public String mimeType;
    public String path;
    public String title;

    public String getPath() {
        return this.path;
    }
}
