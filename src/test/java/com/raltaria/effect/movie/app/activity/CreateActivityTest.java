/*
 * Drives CreateActivity through its user flow with native graphics. A theme folder is prepared
 * where ThemeInfo resolves it, photos are registered with the media provider, and each slot is
 * filled by running the real picker and crop activities and feeding their results back. One test
 * renders a video with ffmpeg and probes its streams. Another covers a malformed or missing
 * system_log.json, a pending photo and a render that fails. The last feeds progress lines straight
 * to FfmpegProgressListener. Setup links the loader's binary to the system ffmpeg and makes a
 * fresh temp directory for the files.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.crop.CropActivity;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.FfmpegLoader;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.model.MediaItem;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateActivityTest {

    private GlobalAppData app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = GlobalAppData.getInstance();
        Files.createSymbolicLink(FfmpegLoader.getInstance(app).getBinary().toPath(), Paths.get("/usr/bin/ffmpeg"));
        dir = Files.createTempDirectory("create").toFile();
    }

    /**
     * Runs a host command with stderr merged into stdout. All output is read before waiting, so
     * the process cannot stall on a full pipe. The helper fails, with that output as its message,
     * unless the exit code is 0.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** A theme installed where ThemeInfo looks, with this system_log.json (none if null). */
    private File theme(String name, int slots, String log) throws Exception {
        // These GlobalAppData values are set before ThemeInfo is built from app, because its
        // folder path is read from them.
        app.setCategoryFolder("MagicEffect");
        app.setZipUrl("file:" + dir + "/" + name + ".zip");
        app.setPhotoCount(slots);
        File folder = new File(new ThemeInfo(app).getFolderPath());
        folder.mkdirs();
        if (log != null)
            Files.writeString(new File(folder, "system_log.json").toPath(), log);
        return folder;
    }

    /** A 300x100 PNG: red, green and blue thirds. */
    private File photo(String name) throws Exception {
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 100; y++)
                image.setRGB(x, y, 0xFF0000 >> x / 100 * 8);
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Up to 3000 rounds of idling plus a 10 ms sleep, about 30 s. The condition is then asserted,
     * so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static CreateActivity open() throws Exception {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // selectedPhotos is filled only after setup returns, so the slots are not touched until it
        // has content.
        await(() -> !create.selectedPhotos.isEmpty());
        return create;
    }

    /** Fills a slot as the user does: slot tap, the picker's photo at this position, crop. */
    private static void fill(CreateActivity create, int slot, int photo) throws Exception {
        ((RecyclerView) create.findViewById(R.id.recycler_slots)).findViewHolderForAdapterPosition(slot).itemView.performClick();
        // The slot tap must have started the picker. Its intent builds the picker, and the
        // picker's result is later fed back with receiveResult, as the framework would do.
        Intent pick = shadowOf(create).getNextStartedActivity();
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, pick).setup().get();
        // Gives the picker a calling activity, which Robolectric does not set when building it
        // directly.
        shadowOf(picker).setCallingActivity(new ComponentName(picker, CreateActivity.class));
        RecyclerView images = picker.findViewById(R.id.recycler_images);
        // the picker takes a photo once its thumbnail has loaded
        await(() -> images.findViewHolderForAdapterPosition(photo) != null && ((ImageView) images
                .findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.img_folders_main)).getDrawable() != null);
        // Tapping viewclikers selects the photo, and txt_done ends the picker with its result.
        images.findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.viewclikers).performClick();
        picker.findViewById(R.id.txt_done).performClick();
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // An accepted photo starts CropActivity next. Its done button returns the cropped file as
        // the result.
        Intent crop = shadowOf(create).getNextStartedActivity();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.imgDone).performClick();
        shadowOf(create).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void fillsTheSlotsAndRendersTheVideoWithTheMusic() throws Exception {
        File folder = theme("stars", 2, "{\"d\":[\"fx.mp4\",\"2\"]}");
        // A 1 s, 160x120 test pattern serves as the theme's effect clip fx.mp4.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120", "-t", "1", new File(folder, "fx.mp4").getPath());
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("a.png"));
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("b.png"));
        MediaItem music = new MediaItem();
        music.path = new File(dir, "song.m4a").getPath();
        // A 3 s sine tone is the selected music.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=3", music.path);
        app.setSelectedMusic(music);
        // 180x320 is 9:16. The crop and the rendered video are both checked against this size.
        app.setVideoWidth(180);
        app.setVideoHeight(320);
        app.setEnabled(true);

        CreateActivity create = open();
        create.findViewById(R.id.txt_music).performClick();
        assertEquals(MusicSelectionActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        fill(create, 0, 0);
        create.findViewById(R.id.txt_create).performClick();
        // With only slot 0 filled, Create must stop before any progress dialog exists, and
        // firstMissingIndex must name the empty slot.
        assertEquals("Please select all image first!", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), create.firstMissingIndex);
        assertNull(create.progressDialog);

        fill(create, 1, 1);
        // the crop is the photo's centred 9:16 region (green) at the video size
        BufferedImage cropped = ImageIO.read(new File(create.selectedPhotos.get(1)));
        assertEquals(180, cropped.getWidth());
        assertEquals(0xFF00FF00, cropped.getRGB(0, 319));
        assertEquals(0xFF00FF00, cropped.getRGB(179, 0));

        create.findViewById(R.id.txt_create).performClick();
        StringBuilder shown = new StringBuilder();
        // From here on, each text set on progressText is appended to shown, followed by ';'.
        create.progressText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { shown.append(s).append(';'); }
        });
        await(create::isFinishing);
        // the percent climbs to the last frame's time, then onFinish resets it
        assertTrue(shown.toString(), shown.toString().matches(".*;9\\d %;0%;"));
        assertFalse(create.progressDialog.isShowing());
        assertFalse(app.getEnabled());
        Intent play = shadowOf(create).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        String video = play.getStringExtra(Intent.EXTRA_TEXT);
        // csv=p=0 prints one line per stream: codec_name, width, height, duration. The video
        // stream comes first and the audio second.
        String[] streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height,duration",
                "-of", "csv=p=0", video).trim().split("\n");
        // H.264 at the 180x320 set above, lasting 4.0 s.
        assertTrue(streams[0], streams[0].matches("h264,180,320,4\\.0\\d*"));
        // the music's 3 s, not the effect video's (it has no sound)
        assertTrue(streams[1], streams[1].matches("aac,3\\.0\\d*"));
    }

    @Test
    public void systemLogBranchesPendingPhotoAndAFailedRender() throws Exception {
        // The d array has no second entry, and secondsPerPhoto is still expected to be 3.
        theme("broken", 1, "{\"d\":[\"fx.mp4\"]}");
        assertEquals(Integer.valueOf(3), open().secondsPerPhoto);

        // no system_log.json: default seconds, no effect; a photo left by the picker fills slot 1
        theme("empty", 1, null);
        // A photo waiting in pendingPhotos must be taken into slot 0 on open, and the list
        // emptied.
        app.pendingPhotos.add(photo("left.png").getPath());
        CreateActivity create = open();
        assertNull(create.jsonObject);
        assertEquals(Integer.valueOf(3), create.secondsPerPhoto);
        assertEquals(new File(dir, "left.png").getPath(), create.selectedPhotos.get(0));
        assertTrue(app.pendingPhotos.isEmpty());

        // This render is expected to fail. The extra idle after the toast runs anything still
        // queued before the dialog and finishing state are checked.
        create.findViewById(R.id.txt_create).performClick();
        await(() -> "Please try again...".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(create.progressDialog.isShowing());
        assertFalse(create.isFinishing());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void progressIsTheRenderedTimeOverTheLength() throws Exception {
        // Built but not set up, so progressText is replaced by a bare TextView and the listener is
        // driven directly.
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).get();
        create.progressText = new TextView(app);
        FfmpegProgressListener listener = new FfmpegProgressListener(create);
        listener.onProgress("frame=  50 fps=0.0 q=-1.0 size=  1kB time=00:01:05.50 bitrate= 5kbits/s");
        // While videoDuration is unset, a progress line changes nothing.
        assertEquals("", create.progressText.getText().toString());
        create.videoDuration = 131;
        // time=00:01:05.50 is 65.5 s, and 65.5 / 131 = 0.5, which shows as "50 %".
        listener.onProgress("frame=  50 fps=0.0 q=-1.0 size=  1kB time=00:01:05.50 bitrate= 5kbits/s");
        assertEquals("50 %", create.progressText.getText().toString());
        // A line without time= leaves the text unchanged.
        listener.onProgress("  Duration: 00:00:04.00, start: 0.000000");
        assertEquals("50 %", create.progressText.getText().toString());
        // 01:00:00.00 is 3600 s, far past 131 s, and still shows "100 %".
        listener.onProgress("frame= 999 fps=0.0 q=-1.0 size=  1kB time=01:00:00.00 bitrate= 5kbits/s");
        assertEquals("100 %", create.progressText.getText().toString());
    }
}
