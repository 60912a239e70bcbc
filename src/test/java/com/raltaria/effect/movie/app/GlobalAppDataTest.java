/*
 * Checks GlobalAppData.loadImages against a provider registered under the "media" authority. Four
 * files are written into three folders with distinct modification times and added to the image
 * table. The test then asserts the grouping into buckets, newest-first order inside a bucket, the
 * exclusion of GIFs, the selected bucket id, and that the cursor from the query was closed.
 */
package com.raltaria.effect.movie.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.raltaria.effect.movie.app.model.ImageData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalAppDataTest {

    /** The media stand-in, keeping the cursors it hands out. */
    public static class CursorKeepingMediaStore extends MediaStoreProvider {
        /**
         * Every cursor handed out by query, in call order, so the test can check afterwards that
         * the code under test closed the first one.
         */
        final List<Cursor> cursors = new ArrayList<>();

        /**
         * synchronized so that appends to the plain ArrayList are serialized if queries arrive
         * from several threads.
         */
        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            this.cursors.add(cursor);
            return cursor;
        }
    }

    /**
     * Creates the folder if needed, writes a one-byte file, stamps it with taken as its
     * modification time, and only then registers it with the provider.
     */
    private static File image(MediaStoreProvider media, File folder, String name, long taken) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[]{1});
        file.setLastModified(taken);
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    /**
     * The bucket id the test expects: the decimal string of the parent folder's absolute path
     * hash. For example, old.jpg and new.jpg, both in Beach, share one id.
     */
    private static String bucketOf(File file) {
        return String.valueOf(file.getParentFile().getAbsolutePath().hashCode());
    }

    @Test
    public void imageIndexGroupsBucketsNewestFirstWithoutGifs() throws Exception {
        CursorKeepingMediaStore media = Robolectric.setupContentProvider(CursorKeepingMediaStore.class, "media");
        File root = Files.createTempDirectory("photos").toFile();
        // Times rise in creation order, from 1 000 000 to 4 000 000 ms. So new.jpg is newer than
        // old.jpg in the same Beach folder, and the GIF is the newest file of all.
        File oldBeach = image(media, new File(root, "Beach"), "old.jpg", 1_000_000L);
        File party = image(media, new File(root, "Party"), "cake.png", 2_000_000L);
        File newBeach = image(media, new File(root, "Beach"), "new.jpg", 3_000_000L);
        File gif = image(media, new File(root, "Gifs"), "dance.gif", 4_000_000L);

        GlobalAppData app = GlobalAppData.getInstance();
        app.loadImages();

        // Only Beach and Party count. Gifs, whose only file is a GIF, adds no bucket.
        assertEquals(2, app.getImagesByBucket().size());
        ArrayList beach = app.getImagesInBucket(bucketOf(oldBeach));
        assertEquals(newBeach.getAbsolutePath(), ((ImageData) beach.get(0)).imagePath);
        assertEquals(oldBeach.getAbsolutePath(), ((ImageData) beach.get(1)).imagePath);
        assertEquals("Beach", ((ImageData) beach.get(0)).folderName);
        assertEquals(party.getAbsolutePath(), ((ImageData) app.getImagesInBucket(bucketOf(party)).get(0)).imagePath);
        assertTrue(app.getImagesInBucket(bucketOf(gif)).isEmpty());
        // the newest row is the GIF: its bucket is selected although it holds no image
        assertEquals(bucketOf(gif), app.getSelectedBucketId());
        // The first query's cursor must already be closed when loadImages returns.
        assertTrue(media.cursors.get(0).isClosed());
    }
}
