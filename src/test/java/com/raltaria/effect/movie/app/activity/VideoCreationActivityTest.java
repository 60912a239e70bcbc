/*
 * Tests the list of rendered videos: listed() registers files with the media provider at a chosen
 * modification time, laidOut() forces a layout so rows exist, and text() reads a row's text view.
 * The first test checks which videos are kept, their order, title and duration, and what a tap
 * plays; the second walks from the empty view through the photo picker to the category screen.
 * render() from PlayVideoActivityTest supplies real MP4 files in the app's video folder.
 */
package com.raltaria.effect.movie.app.activity;

import static com.raltaria.effect.movie.app.activity.PlayVideoActivityTest.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;
import com.raltaria.effect.movie.app.GlobalAppData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCreationActivityTest {

    private MediaStoreProvider media;

    @Before
    public void setUp() {
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private File listed(File file, long taken) {
        // Modification time is set before listing, since the rows below are ordered by it.
        file.setLastModified(taken);
        media.addFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // A measure spec of 0 is UNSPECIFIED; the fixed 480 by 800 layout then binds rows without
        // waiting on the main looper.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRenderedVideosNewestFirstAndPlaysATappedOne() throws Exception {
        // Times 1, 3, 2 and 4 million: of the two kept rows, 3_000_000 comes first, then
        // 1_000_000.
        File older = listed(render("creations-older.mp4"), 1_000_000L);
        listed(render("creations-newer.mp4"), 3_000_000L);
        // a row whose file is gone and a video outside the app's folder are left out
        listed(render("creations-gone.mp4"), 2_000_000L).delete();
        listed(Files.createTempFile("elsewhere", ".mp4").toFile(), 4_000_000L);

        VideoCreationActivity creations = Robolectric.setupActivity(VideoCreationActivity.class);
        RecyclerView list = laidOut(creations, R.id.reclycleview_video_album);
        assertEquals(2, list.getAdapter().getItemCount());
        // Titles drop the .mp4 extension, and a two-second render shows as "0:02".
        assertEquals("creations-newer", text(list, 0, R.id.txt_video_title));
        assertEquals("creations-older", text(list, 1, R.id.txt_video_title));
        assertEquals("0:02", text(list, 1, R.id.txt_video_duration));
        assertFalse(creations.findViewById(R.id.linear_list_empty).isShown());

        // Tapping row 1, the older video, plays that file via EXTRA_TEXT and sets the enabled flag
        // that PlayVideoActivity's back button reads.
        list.getChildAt(1).performClick();
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(older.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(GlobalAppData.getInstance().getEnabled());
    }

    @Test
    public void withNoVideoTheEmptyViewLeadsThroughThePickerToTheCategories() throws Exception {
        // The one listed photo becomes the only cell in the picker.
        File photo = new File(Files.createTempDirectory("creations").toFile(), "first.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);

        VideoCreationActivity creations = Robolectric.setupActivity(VideoCreationActivity.class);
        View empty = creations.findViewById(R.id.linear_list_empty);
        assertTrue(empty.isShown());
        // The empty view itself is clickable and opens the picker.
        empty.performClick();
        Intent pick = shadowOf(creations).getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.getComponent().getClassName());

        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, pick).setup().get();
        // The picker is laid out by hand here instead of settled, and the loop below waits up to
        // five seconds of sleeps for its thumbnail.
        View cell = laidOut(picker, R.id.recycler_images).getChildAt(0);
        // Glide loads the thumbnail on its own threads; a cell counts once it shows
        for (int i = 0; i < 500 && ((ImageView) cell.findViewById(R.id.img_folders_main)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        cell.findViewById(R.id.viewclikers).performClick();
        // No calling activity was set, so Done hands the picks to GlobalAppData.pendingPhotos and
        // opens the category screen instead of returning a result, leaving RESULT_CANCELED.
        picker.findViewById(R.id.txt_done).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of(photo.getPath()), GlobalAppData.getInstance().pendingPhotos);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
