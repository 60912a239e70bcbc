/*
 * Drives the photo picker end to end under Robolectric: tests write small PNGs into a temporary
 * tree, register them with the media content provider, build the activity and tap cells in its
 * three lists: folders, the images of the chosen folder, and the strip of picked photos.
 * Thumbnails load off the main thread, so each build and tap goes through settle(), which pumps
 * the main looper until all three lists are drawn. GlobalAppData is a singleton read by both the
 * screen and the assertions, and the picker holds one photo at a time.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.adapter.FolderAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionActivityTest {

    /**
     * Registered under the "media" authority in setUp; image() lists each file it writes here so
     * the picker's query finds it.
     */
    private MediaStoreProvider media;
    private File root;
    private PhotoSelectionActivity picker;

    @Before
    public void setUp() throws Exception {
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Each subfolder written under this directory becomes its own bucket, since bucketOf()
        // derives the id from the parent directory's path.
        root = Files.createTempDirectory("picker").toFile();
    }

    /** A real PNG in root/folder, taken at the given time, listed by the MediaStore stand-in. */
    private File image(String folder, String name, long taken) throws Exception {
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        // An actual 8 by 8 PNG is encoded rather than empty bytes, so the image loader can decode
        // it and drawn() can see a drawable in the cell.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // The taken time is set as the file's modification time before listing; the tests rely on
        // these times for newest-first order inside a folder, e.g. 2_000_000 before 1_000_000.
        file.setLastModified(taken);
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    private void open() throws Exception {
        // setup() runs the activity through create, start and resume, but thumbnails are still
        // pending, so settle() must follow before any cell is read.
        picker = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        settle();
    }

    private View cell(int list, int position, int view) {
        // findViewHolderForAdapterPosition returns null for a position without a bound holder, so
        // callers must settle first or this throws a NullPointerException.
        RecyclerView.ViewHolder holder = ((RecyclerView) picker.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(view);
    }

    private String badge(int position) {
        // The selection badge: "1" on the picked photo and an empty string on the others.
        return ((TextView) cell(R.id.recycler_images, position, R.id.folders_txt_main)).getText().toString();
    }

    private void tap(int list, int position, int view) throws Exception {
        cell(list, position, view).performClick();
        settle();
    }

    /** True once the list is laid out and every shown cell's thumbnail has loaded. */
    private boolean drawn(int list, int thumb) {
        RecyclerView view = (RecyclerView) picker.findViewById(list);
        // A pending layout or adapter change means the children below may not match the adapter
        // yet, so the list does not count as drawn.
        if (view.isLayoutRequested() || view.hasPendingAdapterUpdates())
            return false;
        for (int i = 0; i < view.getChildCount(); i++) {
            View cell = view.getChildAt(i);
            // Cells that are not VISIBLE are skipped, so a hidden cell without a thumbnail does
            // not count as still loading.
            if (cell.getVisibility() == View.VISIBLE && ((ImageView) cell.findViewById(thumb)).getDrawable() == null)
                return false;
        }
        return true;
    }

    /** Glide loads on its own threads: idle the main looper until the three lists are drawn. */
    private void settle() throws Exception {
        // The loop gives up after ten seconds of wall time without failing; the assertions that
        // follow then report what is still missing.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // idleFor advances the looper's clock by 20 ms and runs what is due, and the real
            // sleep gives the loader's threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        } while (!(drawn(R.id.recycler_folders, R.id.img_folder_thumb) && drawn(R.id.recycler_images, R.id.img_folders_main)
                && drawn(R.id.recycler_selected, R.id.img_thumb)) && System.currentTimeMillis() < end);
    }

    @Test
    public void pickingAPhotoThroughTheScreenHandsItsPathBack() throws Exception {
        // Zoo gets the newest image and autumn two older ones, so the order checks below separate
        // name order from date order.
        image("Zoo", "lion.png", 3_000_000L);
        File oldLeaf = image("autumn", "leaf-old.png", 1_000_000L);
        image("autumn", "leaf-new.png", 2_000_000L);
        open();

        // folders in name order, each with its newest image as thumbnail; the first is ticked
        assertEquals("autumn", ((TextView) cell(R.id.recycler_folders, 0, R.id.txt_folder_name)).getText().toString());
        // Zoo comes second although 'Z' (90) sorts before 'a' (97) in plain String order, so
        // folder names are compared without regard to case.
        assertEquals("Zoo", ((TextView) cell(R.id.recycler_folders, 1, R.id.txt_folder_name)).getText().toString());
        assertNotNull(((ImageView) cell(R.id.recycler_folders, 1, R.id.img_folder_thumb)).getDrawable());
        assertTrue(((CheckBox) cell(R.id.recycler_folders, 0, R.id.checkbox_folder)).isChecked());
        // autumn is ticked first, so the images list shows its two photos.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.recycler_images)).getAdapter().getItemCount());

        // Tapping the second folder moves the tick and swaps the images list to Zoo's single
        // photo.
        tap(R.id.recycler_folders, 1, R.id.viewclikers);
        assertTrue(((CheckBox) cell(R.id.recycler_folders, 1, R.id.checkbox_folder)).isChecked());
        assertFalse(((CheckBox) cell(R.id.recycler_folders, 0, R.id.checkbox_folder)).isChecked());
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.recycler_images)).getAdapter().getItemCount());

        // lion.png is picked: its cell gets badge "1" and the strip at the bottom shows its
        // thumbnail.
        tap(R.id.recycler_images, 0, R.id.viewclikers);
        assertEquals("1", badge(0));
        View selected = cell(R.id.recycler_selected, 0, R.id.img_thumb);
        assertTrue(selected.isShown());
        assertNotNull(((ImageView) selected).getDrawable());

        // Back in autumn, a second photo is refused while lion.png is still picked: a toast, and
        // no badge on the tapped cell.
        tap(R.id.recycler_folders, 0, R.id.viewclikers);
        tap(R.id.recycler_images, 0, R.id.viewclikers);
        assertEquals("Only One Photo Allow!", ShadowToast.getTextOfLatestToast());
        assertEquals("", badge(0));

        // Removing the picked photo from the strip frees the slot; position 1 in autumn is
        // leaf-old, taken at 1_000_000 against leaf-new's 2_000_000, so images inside a folder run
        // newest first.
        tap(R.id.recycler_selected, 0, R.id.img_remove_pic);
        assertFalse(cell(R.id.recycler_selected, 0, R.id.img_thumb).isShown());
        tap(R.id.recycler_images, 1, R.id.viewclikers);
        assertEquals("1", badge(1));

        // With a calling activity set, Done finishes the picker with RESULT_OK and the picked path
        // under "imagePath"; VideoCreationActivityTest covers Done without one.
        shadowOf(picker).setCallingActivity(new ComponentName(picker, CreateActivity.class));
        picker.findViewById(R.id.txt_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(oldLeaf.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("imagePath"));
    }

    @Test
    public void foldersSortByNameAndEveryListSelectsTheFirst() throws Exception {
        File newest = image("beta", "b.png", 3_000_000L);
        File alpha = image("Alpha", "a.png", 1_000_000L);
        File gamma = image("gamma", "c.png", 2_000_000L);
        GlobalAppData app = GlobalAppData.getInstance();
        // loadImages leaves the bucket of the newest image selected: beta, taken at 3_000_000.
        app.loadImages();
        assertEquals(bucketOf(newest), app.getSelectedBucketId());

        // Building a FolderAdapter orders the buckets by name ignoring case, Alpha, beta, gamma,
        // and selects the first, overriding the choice loadImages made.
        FolderAdapter folders = new FolderAdapter(RuntimeEnvironment.getApplication());
        assertEquals(bucketOf(alpha), folders.getFolderAt(0));
        assertEquals(bucketOf(newest), folders.getFolderAt(1));
        assertEquals(bucketOf(gamma), folders.getFolderAt(2));
        assertEquals(bucketOf(alpha), app.getSelectedBucketId());

        // Even a selection set by hand is reset to the first folder when a new adapter is built.
        app.setSelectedBucketId(bucketOf(gamma));
        new FolderAdapter(RuntimeEnvironment.getApplication());
        assertEquals(bucketOf(alpha), app.getSelectedBucketId());
    }

    private static String bucketOf(File file) {
        // The bucket id the assertions expect: the decimal string of the String hashCode of the
        // file's parent directory path.
        return String.valueOf(file.getParentFile().getAbsolutePath().hashCode());
    }

    @Test
    public void aRefusedPhotoLeavesSelectionAndBadgesAsTheyWere() throws Exception {
        image("kites", "red.png", 2_000_000L);
        image("kites", "blue.png", 1_000_000L);
        open();
        // red.png, taken later, sits at position 0 and is picked.
        tap(R.id.recycler_images, 0, R.id.viewclikers);

        // The picked photo is tapped again and then the other one; afterwards the first still
        // holds the badge, the second is refused with the toast, and the selection still holds one
        // photo.
        tap(R.id.recycler_images, 0, R.id.viewclikers);
        tap(R.id.recycler_images, 1, R.id.viewclikers);

        assertEquals("Only One Photo Allow!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", badge(0));
        assertEquals("", badge(1));
        assertEquals(1, GlobalAppData.getInstance().getSelectedPhotos().size());
    }

    @Test
    public void removingOrReopeningClearsTheBadges() throws Exception {
        image("boats", "sail.png", 2_000_000L);
        image("cars", "van.png", 1_000_000L);
        open();
        // boats sorts before cars, so boats is the folder shown at start and sail.png is picked
        // from it.
        tap(R.id.recycler_images, 0, R.id.viewclikers);

        // removed while another folder is shown: back in its folder the badge is gone
        tap(R.id.recycler_folders, 1, R.id.viewclikers);
        tap(R.id.recycler_selected, 0, R.id.img_remove_pic);
        tap(R.id.recycler_folders, 0, R.id.viewclikers);
        assertEquals("", badge(0));

        // Picking again and then building a fresh activity shows that a new picker starts with no
        // badge and an empty strip, even though GlobalAppData outlives the old activity.
        tap(R.id.recycler_images, 0, R.id.viewclikers);
        open();
        assertEquals("", badge(0));
        assertFalse(cell(R.id.recycler_selected, 0, R.id.img_thumb).isShown());
    }
}
