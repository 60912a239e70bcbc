/*
 * Covers the player screen that shows a finished video and shares it: render() makes a real
 * two-second MP4 with the ffmpeg command-line tool, play() opens it through an EXTRA_TEXT path,
 * and shared() unwraps the chooser the screen starts to the share intent inside. Sharing is
 * checked for an installed target package, a missing one and the untargeted chooser, and the back
 * buttons are checked against GlobalAppData's enabled flag. render() is static so
 * VideoCreationActivityTest can reuse it.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.GlobalAppData;

import java.io.File;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A two-second video made by ffmpeg in the output folder, where a render leaves it. */
    static File render(String name) throws Exception {
        // mkdirs first so the output path handed to ffmpeg has an existing parent.
        AppDirectories.videoDirectory.mkdirs();
        File file = new File(AppDirectories.videoDirectory, name);
        // The lavfi color source gives a 32 by 32 clip of fixed length; -y overwrites a file left
        // by an earlier run, -v error keeps the log short, and yuv420p fixes the pixel format.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=size=32x32:duration=2", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        // Fails the test if ffmpeg exits with an error; if the tool is not on the PATH, start()
        // throws before this.
        assertEquals(0, p.waitFor());
        return file;
    }

    private static PlayVideoActivity play(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        // The screen reads the file path from EXTRA_TEXT, the same extra VideoCreationActivity
        // sends when a row is tapped.
        return Robolectric.buildActivity(PlayVideoActivity.class, intent.putExtra(Intent.EXTRA_TEXT, video.getPath())).setup().get();
    }

    /** The share intent inside the chooser the activity started last. */
    private static Intent shared(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch
        // and a call with nothing started gives null.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        return send;
    }

    @Test
    public void playsTheVideoAndSharesItToAnInstalledAppOrAnyApp() throws Exception {
        File video = render("play-share.mp4");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager makes it count as installed, so
        // this button targets it instead of showing the install toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        PlayVideoActivity player = play(video);
        assertTrue(player.findViewById(R.id.mainSimpleExoPlayer).isShown());

        player.findViewById(R.id.share_img_whatsApp).performClick();
        Intent send = shared(player);
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri is a content Uri in the media provider, and its _data column leads back
        // to the rendered file.
        Cursor row = player.getContentResolver().query(stream, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(video.getPath(), row.getString(0));

        // an app that is not installed: a toast and nothing started
        player.findViewById(R.id.share_img_facebook).performClick();
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        // null here also shows the earlier getNextStartedActivity call consumed the chooser.
        assertNull(shadowOf(player).getNextStartedActivity());

        // The all-apps button sends the same stream with no package set, leaving the choice to the
        // chooser.
        send = shared(clicked(player, R.id.share_img_all));
        assertNull(send.getPackage());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Activity clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return activity;
    }

    @Test
    public void backLeadsToMyCreationsWhenItCameFromThereElseHome() throws Exception {
        File video = render("play-back.mp4");
        // With the flag off, this button leads home to StartAppActivity and the player finishes.
        GlobalAppData.getInstance().setEnabled(false);
        PlayVideoActivity player = play(video);
        Intent next = shadowOf(clicked(player, R.id.txt_share_video)).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(player.isFinishing());

        // VideoCreationActivity sets this flag when a row is tapped; then the top back button
        // returns to it with only FLAG_ACTIVITY_CLEAR_TOP set, so an existing creations screen is
        // brought back instead of stacked again.
        GlobalAppData.getInstance().setEnabled(true);
        player = play(video);
        next = shadowOf(clicked(player, R.id.img_top_back)).getNextStartedActivity();
        assertEquals(VideoCreationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(player.isFinishing());
    }
}
