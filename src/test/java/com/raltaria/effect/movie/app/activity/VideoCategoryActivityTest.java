/*
 * Tests the category screen that fills eight theme lists from JSON catalog files. setUp points
 * GlobalAppData.encodedKey at a temporary directory, catalog() writes name.json there with one
 * theme per tag and a real PNG thumbnail, and open() waits until each list has an adapter and
 * drawn thumbnails. Tapping a theme must store its fields in GlobalAppData, create the category
 * folder, start VideoPreviewActivity and finish. The tests also cover a missing file, an entry
 * without VideoLink, and no network.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.data.LyricsData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoCategoryActivityTest {

    /**
     * Order matters: the first test matches its expected counts to these lists by index.
     */
    private static final int[] LISTS = {R.id.recyleview_magiceffect, R.id.reclyleview_love, R.id.reclyleview_lyrics,
            R.id.reclyleview_magic, R.id.reclyleview_creative, R.id.reclyleview_birthday, R.id.rclycleview_frndship,
            R.id.reclyleview_festival};
    private File dir;
    private VideoCategoryActivity screen;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("catalog").toFile();
        // Set before any activity is built, since each test's screen reads its catalog files from
        // under this prefix.
        GlobalAppData.encodedKey = dir.getAbsolutePath() + "/";
    }

    /** Writes name.json with one theme per tag; a tag starting with "-" leaves out VideoLink. */
    private void catalog(String name, String... tags) throws Exception {
        StringBuilder rows = new StringBuilder();
        for (String tag : tags) {
            File thumb = new File(dir, tag + ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", thumb);
            // Rows are comma-joined except before the first; e.g. catalog("lyrics", "verse",
            // "-chorus") writes two objects, the second without VideoLink and with PhotoNumber
            // "7", the tag's length.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"Show_Image\":\"").append(thumb).append("\",\"Filter_Name\":\"")
                    .append(tag).append("\",\"Filter_Zip\":\"file:/zips/").append(tag).append(".zip\",")
                    .append(tag.startsWith("-") ? "" : "\"VideoLink\":\"file:/videos/" + tag + ".mp4\",")
                    .append("\"PhotoNumber\":\"").append(tag.length()).append("\"}");
        }
        // All rows go under one "Applications" array, the key the screen parses.
        Files.writeString(new File(dir, name + ".json").toPath(), "{\"Applications\":[" + rows + "]}");
    }

    private RecyclerView list(int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    /** Starts the screen as the start screen does and waits for the eight loads and the thumbnails. */
    private void open() throws Exception {
        screen = Robolectric.buildActivity(VideoCategoryActivity.class, new Intent()).setup().get();
        // Waits at most ten seconds; a list with no rows passes as soon as its adapter is set,
        // since it has no children to check.
        long end = System.currentTimeMillis() + 10_000;
        boolean done;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            done = true;
            for (int id : LISTS) {
                RecyclerView view = list(id);
                // &= keeps a false from an earlier list; the inner loop then stops at the first
                // cell without a thumbnail.
                done &= view.getAdapter() != null && !view.isLayoutRequested() && !view.hasPendingAdapterUpdates();
                for (int i = 0; done && i < view.getChildCount(); i++)
                    done = ((ImageView) view.getChildAt(i).findViewById(R.id.img_grid_item)).getDrawable() != null;
            }
        } while (!done && System.currentTimeMillis() < end);
    }

    /** Taps a theme and checks what the preview is handed. */
    private void tap(int list, int position, String folder, File folderDir, String tag) {
        // Needs the list laid out by open(), or the holder is null.
        list(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_list_item_video_click).performClick();
        GlobalAppData app = GlobalAppData.getInstance();
        assertEquals(folder, app.getCategoryFolder());
        assertEquals("file:/zips/" + tag + ".zip", app.getZipUrl());
        assertEquals("file:/videos/" + tag + ".mp4", app.getVideoUrl());
        // PhotoNumber was written as the tag's length, so "rose" must give 4.
        assertEquals(tag.length(), app.getPhotoCount());
        assertEquals(folderDir.getAbsolutePath(), GlobalAppData.currentPath);
        assertTrue(folderDir.isDirectory());
        assertEquals(VideoPreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void browsingTheCategoriesAndTappingAThemeOpensItsPreview() throws Exception {
        catalog("magiceffect", "glow", "spark");
        catalog("lovetest", "heart", "rose", "kiss");
        catalog("lyrics", "song");
        catalog("magic", "wand", "star");
        catalog("theme", "paint");
        catalog("filter", "cake", "candles");
        catalog("template", "pals");
        open();

        // Each expected count is the number of tags written to that list's catalog; festival's 0
        // comes from no sound.json being written, which the next test shows is festival's file.
        int[] counts = {2, 3, 1, 2, 1, 2, 1, 0};
        for (int i = 0; i < LISTS.length; i++)
            assertEquals(counts[i], list(LISTS[i]).getAdapter().getItemCount());
        // The third love cell, kiss, has its thumbnail, so cells past the first are drawn too.
        assertNotNull(((ImageView) list(R.id.reclyleview_love).getChildAt(2).findViewById(R.id.img_grid_item)).getDrawable());
        // the screen's one empty view follows the last list set up, festival, whose file is missing
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_list_empty).getVisibility());

        // Each tap finishes the screen, so open() builds a new one before the next tap.
        tap(R.id.reclyleview_love, 1, "Love", AppDirectories.loveVideoDir, "rose");
        open();
        tap(R.id.reclyleview_magic, 1, "Magic", AppDirectories.magicVideoDir, "star");
        open();
        tap(R.id.recyleview_magiceffect, 0, "MagicEffect", AppDirectories.magicEffectVideoDir, "glow");
    }

    @Test
    public void aMissingFileEmptiesItsListAndAMissingKeyStopsIt() throws Exception {
        catalog("sound", "lamps");
        catalog("lyrics", "verse", "-chorus", "bridge");
        open();
        // With sound.json present, festival, the last list set up, has a row, so the shared empty
        // view is hidden.
        assertEquals(1, list(R.id.reclyleview_festival).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_list_empty).getVisibility());
        // the entry without VideoLink ends the list: its thumbnail is in, the rest are not
        assertEquals(2, list(R.id.reclyleview_lyrics).getAdapter().getItemCount());
        // verse, -chorus, bridge: the adapter holds 2 rows and the links list 1, so bridge is
        // dropped entirely.
        assertEquals(1, LyricsData.videoLinks.size());
        tap(R.id.reclyleview_lyrics, 0, "Lyrics", AppDirectories.lyricsVideoDir, "verse");

        // Deleting the file and reopening empties festival again and brings the empty view back.
        new File(dir, "sound.json").delete();
        open();
        assertEquals(0, list(R.id.reclyleview_festival).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_list_empty).getVisibility());
    }

    @Test
    public void offlineOnlyTheToastShows() throws Exception {
        catalog("lovetest", "offline");
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(VideoCategoryActivity.class, new Intent()).setup().get();
        // The real sleep lets any background check post its result before the looper runs it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, and no list gets an adapter; open() is not used here because it would
        // wait the full ten seconds for adapters that never come.
        assertEquals(1, ShadowToast.shownToastCount());
        for (int id : LISTS)
            assertNull(list(id).getAdapter());
    }
}
