/*
 * Sorts bucket ids alphabetically by folder name, ignoring case, and reads each name from the
 * first image the app data lists for that bucket.
 */
package com.raltaria.effect.movie.app.adapter;

import com.raltaria.effect.movie.app.model.ImageData;

import java.util.Comparator;

/**
 * Orders bucket ids by their folder's name, ignoring case.
 */
class FolderNameComparator
        implements Comparator<String> {
    final FolderAdapter adapter;

    FolderNameComparator(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    private String nameOf(String bucketId) {
        // Each compared bucket must hold at least one image, or get(0) throws.
        return ((ImageData) this.adapter.appData.getImagesInBucket(bucketId).get(0)).folderName;
    }

    @Override
    public int compare(String first, String second) {
        return nameOf(first).compareToIgnoreCase(nameOf(second));
    }
}
