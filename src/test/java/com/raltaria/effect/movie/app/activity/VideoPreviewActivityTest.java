/*
 * Tests the theme preview screen's two actions, both downloading from URLs held in GlobalAppData.
 * open() stores a theme as a category tap would, with file: URLs from zip() and video(), and
 * click() taps a button, waits for the progress dialog to close and returns the next started
 * intent. Create unpacks the zip into a folder named after it under the category directory and
 * opens CreateActivity; Share copies the video into the output folder and starts a chooser. Also
 * covered: an entry leaving the theme folder, an installed theme, and a download that breaks off.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    private File folder;
    /**
     * Every theme here belongs to the magic effect category; assertions look for unpacked folders
     * under this directory.
     */
    private final File category = AppDirectories.magicEffectVideoDir;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        folder = Files.createTempDirectory("preview").toFile();
        category.mkdirs();
    }

    private File video(String name) throws Exception {
        File file = new File(folder, name);
        // testsrc draws a test pattern for one second at 64 by 64 and 5 frames per second; -y
        // overwrites an earlier file.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=64x64:rate=5", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return file;
    }

    /** A zip of name/text pairs. */
    private File zip(String name, String... entries) throws Exception {
        File file = new File(folder, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries come in name, text pairs, so an odd count runs past the array end.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private VideoPreviewActivity open(File zip, File video) {
        // File.toURI percent-encodes characters such as spaces, so "install 7.zip" becomes
        // ".../install%207.zip", the form the download code sees.
        return open(zip.toURI().toString(), video.toURI().toString());
    }

    /** Stores the theme as a category tap does and opens the preview. */
    private VideoPreviewActivity open(String zipUrl, String videoUrl) {
        GlobalAppData app = GlobalAppData.getInstance();
        // These fields are what a category tap stores before starting the preview; currentPath is
        // static and shared by every test.
        GlobalAppData.currentPath = category.getAbsolutePath();
        app.setCategoryFolder(AppDirectories.magicEffectFolder);
        app.setZipUrl(zipUrl);
        app.setVideoUrl(videoUrl);
        app.setPhotoCount(3);
        return Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
    }

    private static Intent click(VideoPreviewActivity preview, int id) throws Exception {
        preview.findViewById(id).performClick();
        // Polls for up to ten seconds, pumping the main looper so the background download's
        // completion can close the dialog.
        for (int i = 0; i < 1000 && preview.progressDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A dialog still open after the wait fails here rather than as a wrong intent below.
        assertFalse(preview.progressDialog.isShowing());
        return shadowOf(preview).getNextStartedActivity();
    }

    @Test
    public void createDownloadsAndUnpacksTheThemeThenOpensCreate() throws Exception {
        // The system_log.json text is compared exactly after unpacking, and fx.mp4 must come out
        // as a file.
        VideoPreviewActivity preview = open(zip("install 7.zip", "system_log.json", "{\"d\":[\"fx.mp4\",\"2\"]}", "fx.mp4", "v"), video("install7.mp4"));

        Intent next = click(preview, R.id.txt_preview_create);

        assertEquals(preview.getString(R.string.theme_is_downloading), preview.progressMessage.getText().toString());
        assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
        // unpacked where CreateActivity's theme looks: the zip name as the URL writes it
        File theme = new File(category, "install%207");
        assertEquals(theme.getPath(), new ThemeInfo(GlobalAppData.getInstance()).getFolderPath());
        assertEquals("{\"d\":[\"fx.mp4\",\"2\"]}", Files.readString(new File(theme, "system_log.json").toPath()));
        assertTrue(new File(theme, "fx.mp4").isFile());
        // The downloaded zip is deleted once unpacked.
        assertFalse(new File(category, "install%207.zip").exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareDownloadsTheVideoAndOffersItWithTheMessage() throws Exception {
        File video = video("share7.mp4");
        VideoPreviewActivity preview = open(zip("share7.zip", "a", "b"), video);

        Intent chooser = click(preview, R.id.txt_preview_share);

        File shared = new File(AppDirectories.videoDirectory, "share7.mp4");
        // The shared file keeps the URL's file name, share7.mp4, and its bytes equal the source.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(shared.toPath()));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the app's share message, a newline, then the store page for the package.
        assertEquals(GlobalAppData.shareMessage + "\nhttps://play.google.com/store/apps/details?id=com.introvideo.star.vlog.maker",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream matches the Uri the player screen builds for the same file.
        assertEquals(PlayVideoActivity.getVideoUri(preview, shared), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.txt_preview_back).performClick();
        assertEquals(VideoCategoryActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aZipWithAnEntryOutsideTheThemeFolderIsNotUnpacked() throws Exception {
        // "../escaped7.txt" would resolve into the category directory itself, beside the evil7
        // folder rather than inside it.
        VideoPreviewActivity preview = open(zip("evil7.zip", "inside7.txt", "a", "../escaped7.txt", "b"), video("evil7.mp4"));

        click(preview, R.id.txt_preview_create);

        // Neither entry is written, so the whole zip is refused, not just the entry that leaves
        // the folder.
        assertFalse(new File(category, "escaped7.txt").exists());
        assertFalse(new File(category, "evil7/inside7.txt").exists());
    }

    @Test
    public void anInstalledThemeOpensCreateAtOnce() throws Exception {
        VideoPreviewActivity preview = open(zip("ready7.zip", "new7.txt", "a"), video("ready7.mp4"));
        // The folder is created after open() but before the tap, so the check happens at tap time.
        new File(category, "ready7").mkdirs();

        preview.findViewById(R.id.txt_preview_create).performClick();

        // An existing theme folder skips the download: no progress dialog, CreateActivity at once,
        // and the zip's entry never appears.
        assertFalse(preview.progressDialog.isShowing());
        assertEquals(CreateActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(category, "ready7/new7.txt").exists());
    }

    @Test
    public void aDownloadThatBreaksOffInstallsAndSharesNothing() throws Exception {
        try (BrokenDownloadServer server = new BrokenDownloadServer()) {
            // Both URLs come from the local server, which try-with-resources closes after both
            // taps.
            VideoPreviewActivity preview = open(server.url("broken7.zip"), server.url("broken7.mp4"));

            // A failed download starts nothing, shows the connection toast, leaves no partial
            // theme folder, and keeps the preview open.
            assertNull(click(preview, R.id.txt_preview_create));
            assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(category, "broken7").exists());
            assertFalse(preview.isFinishing());

            // Resetting clears the recorded toasts so the next check proves the share failure
            // shows its own toast.
            ShadowToast.reset();
            assertNull(click(preview, R.id.txt_preview_share));
            assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
