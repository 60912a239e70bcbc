/*
 * Exercises MusicSelectionActivity with tones made by the host ffmpeg and played by Robolectric's
 * ShadowMediaPlayer. tone writes a file and registers its duration so the player can open it.
 * openLoaded waits until the activity has built its segment editor and player. The tests cover
 * marking, playing and zooming a range, typing a start time and saving the trim. They also cover
 * an online catalogue read from a local Music.json, with one file URL that works and one download
 * that breaks off. The last test checks that loadMusic refuses unknown or missing extensions and
 * that a cancelled load still lets the activity finish.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.quarotia.libffmpeg.FfmpegLoader;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.media.audio.AudioDecoder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectionActivityTest {

    private MediaStoreProvider media;
    private File folder;

    @Before
    public void setUp() throws Exception {
        File binary = FfmpegLoader.getInstance(GlobalAppData.getInstance()).getBinary();
        // Links the loader's binary to the system ffmpeg, so saving a trim runs a real encoder.
        Files.createSymbolicLink(binary.toPath(), Paths.get("/usr/bin/ffmpeg"));
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        folder = Files.createTempDirectory("music").toFile();
    }

    /** A tone made by ffmpeg, known to the media player (the host's part). */
    private File tone(File file, int seconds) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        knownToPlayer(file, seconds);
        return file;
    }

    private static void knownToPlayer(File file, int seconds) {
        // ShadowMediaPlayer opens only data sources it has info for. This registers the file with
        // a duration of seconds * 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 10 ms sleep, about 10 s, before the final assertion.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static MusicSelectionActivity openLoaded() throws InterruptedException {
        MusicSelectionActivity activity = Robolectric.setupActivity(MusicSelectionActivity.class);
        await(() -> activity.segmentEditor != null && activity.mediaPlayer != null);
        return activity;
    }

    private static void listen(long millis) {
        // idleFor advances the shadow clock by millis and runs the tasks that fall due, so the
        // player's position moves by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The message of the error dialog on screen, if any. */
    private static String errorShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so it is excluded to report only error dialogs.
        // Returns null when neither kind is shown.
        return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void trimsADeviceSongAndMakesItTheMusic() throws Exception {
        media.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, tone(new File(folder, "waves.mp3"), 6));
        MusicSelectionActivity activity = openLoaded();
        RecyclerView list = activity.findViewById(R.id.recycler_device_music);
        // The list gets a measure and a 480x800 layout so its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("waves", ((CheckBox) list.getChildAt(0).findViewById(R.id.list_show_music_name)).getText().toString());
        // Before anything is marked, the range ends at the song's full 6 s.
        assertEquals(6000, activity.segmentEditor.toMillis(activity.endPosition));

        activity.findViewById(R.id.btn_play).performClick();
        // Plays for 1 s and marks the start at 1000 ms, then plays 2 s more and marks the end at
        // 3000 ms.
        listen(1000);
        activity.findViewById(R.id.btn_mark_start).performClick();
        listen(2000);
        activity.findViewById(R.id.btn_mark_end).performClick();
        assertEquals(1000, activity.segmentEditor.toMillis(activity.startPosition));
        assertEquals(3000, activity.segmentEditor.toMillis(activity.endPosition));
        assertTrue(!activity.mediaPlayer.isPlaying());

        // Play then plays the marked range, from its start, and pauses by itself at its end
        activity.findViewById(R.id.btn_play).performClick();
        listen(500);
        int position = activity.mediaPlayer.getCurrentPosition();
        // 500 ms after Play, the position must lie between the range start of 1000 ms and 2000 ms.
        assertTrue("position " + position, activity.mediaPlayer.isPlaying() && position >= 1000 && position < 2000);
        listen(2000);
        position = activity.mediaPlayer.getCurrentPosition();
        // Another 2000 ms overshoots the end at 3000 ms, so the player must have paused by itself
        // before 3200 ms.
        assertTrue("position " + position, !activity.mediaPlayer.isPlaying() && position >= 3000 && position < 3200);

        // zooming in and out keeps the range's times
        activity.findViewById(R.id.btn_zoom_in).performClick();
        activity.findViewById(R.id.btn_zoom_in).performClick();
        // startPosition is in the editor's units, which change with zoom. At this level, 1000 ms
        // reads as 20, and toMillis converts it back.
        assertEquals(2, activity.selectedSegment);
        assertEquals(20, activity.startPosition);
        activity.findViewById(R.id.btn_zoom_out).performClick();
        activity.findViewById(R.id.btn_zoom_out).performClick();
        assertEquals(1000, activity.segmentEditor.toMillis(activity.startPosition));
        assertEquals(3000, activity.segmentEditor.toMillis(activity.endPosition));

        // a typed start counts only while its field has the focus
        activity.endTimeText.setText("9");
        activity.startTimeText.requestFocus();
        activity.startTimeText.setText("1.4");
        assertEquals(1400, activity.segmentEditor.toMillis(activity.startPosition));
        assertEquals(3000, activity.segmentEditor.toMillis(activity.endPosition));

        activity.findViewById(R.id.btn_save_music).performClick();
        await(activity::isFinishing);
        // The trim is saved as the song's name plus _trim.m4a in AppDirectories.directory.
        File saved = new File(AppDirectories.directory, "waves_trim.m4a");
        assertEquals(saved.getPath(), GlobalAppData.getInstance().getSelectedMusic().getPath());
        int frames = AudioDecoder.create(saved.getPath(), fraction -> true).getNumFrames();
        // The range from 1.4 s to 3.0 s is 1.6 s, and the test expects 160 decoder frames, give or
        // take 3.
        assertTrue("frames " + frames, Math.abs(frames - 160) <= 3);
    }

    @Test
    public void downloadsAnOnlineSongAndLoadsIt() throws Exception {
        media.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, tone(new File(folder, "rain.mp3"), 2));
        File served = tone(new File(folder, "Evening.mp3"), 3);
        // The download lands under the same name in AppDirectories.directory, so that copy is
        // registered with the player in advance.
        knownToPlayer(new File(AppDirectories.directory, "Evening.mp3"), 3);
        BrokenDownloadServer server = new BrokenDownloadServer();
        // A catalogue with two entries. Evening_Song points at the tone's file URI, and Lost
        // points at the server that breaks off.
        Files.writeString(new File(folder, "Music.json").toPath(), "{\"Applications\":[{\"Music_Name\":\"Evening_Song\",\"Music\":\""
                + served.toURI() + "\"},{\"Music_Name\":\"Lost\",\"Music\":\"" + server.url("Lost.mp3") + "\"}]}");
        // encodedKey points at the folder holding Music.json, including the trailing slash.
        GlobalAppData.encodedKey = folder.getPath() + "/";
        MusicSelectionActivity activity = openLoaded();
        // The device song's path, kept to show that the failed download does not replace it.
        String devicePath = activity.musicPath;

        TextView toggle = activity.findViewById(R.id.txt_online_offline);
        toggle.performClick();
        assertEquals("Offline", toggle.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_online_music);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // a download that breaks off leaves no file and loads nothing
        list.getChildAt(1).findViewById(R.id.list_show_music_name).performClick();
        await(() -> "Please check your internet connection !!!".equals(ShadowToast.getTextOfLatestToast()));
        // The server is closed only after the error toast, so every connection has already been
        // answered.
        server.close();
        assertFalse(new File(AppDirectories.directory, "Lost.mp3").exists());
        assertEquals(devicePath, activity.musicPath);

        CheckBox row = list.getChildAt(0).findViewById(R.id.list_show_music_name);
        assertEquals("Evening Song", row.getText().toString());
        row.performClick();

        File downloaded = new File(AppDirectories.directory, "Evening.mp3");
        await(() -> downloaded.getPath().equals(activity.musicPath) && activity.soundFile != null
                && activity.segmentEditor.toMillis(activity.endPosition) == 3000);
        // Equal length to the served file means the download was copied in full.
        assertEquals(served.length(), downloaded.length());
    }

    @Test
    public void loadRefusesUnknownTypesAndStopsWhenCancelled() throws Exception {
        File song = tone(new File(folder, "a_first.mp3"), 2);
        media.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        MusicSelectionActivity activity = openLoaded();

        File odd = new File(folder, "notes.xyz");
        File bare = new File(folder, "notes");
        // Copies of a valid song under a .xyz name and under a name without extension. Both are
        // known to the player, so only the extension check can reject them.
        Files.copy(song.toPath(), odd.toPath());
        Files.copy(song.toPath(), bare.toPath());
        knownToPlayer(odd, 2);
        knownToPlayer(bare, 2);
        activity.musicPath = odd.getPath();
        activity.loadMusic();
        await(() -> "This file type is not supported: xyz".equals(errorShown()));
        activity.musicPath = bare.getPath();
        activity.loadMusic();
        await(() -> activity.getString(R.string.no_extension_error).equals(errorShown()));

        activity.musicPath = song.getPath();
        activity.loadMusic();
        // Cancelled right after the load starts. The activity must still finish, and soundFile
        // must be set.
        activity.progressDialog.cancel();
        await(activity::isFinishing);
        assertNotNull(activity.soundFile);
    }
}
