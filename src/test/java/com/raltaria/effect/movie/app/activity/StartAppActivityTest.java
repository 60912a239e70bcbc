/*
 * Exercises the home screen from a launcher start: the rate prompt, the storage permission request
 * that gates image indexing in GlobalAppData, the two main buttons, and the way out through
 * ExitActivity and back. start() uses the package's own launch intent so the activity sees what a
 * real launch sends, and prompt() returns the latest dialog only while it is showing. The rate
 * choice persists in the "rate" shared preferences, so the second test clears them to bring the
 * prompt back.
 */
package com.raltaria.effect.movie.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.introvideo.star.vlog.maker.R;
import com.raltaria.effect.movie.app.GlobalAppData;

import java.io.File;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {

    /** Launches the app as its launcher does. */
    private static StartAppActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartAppActivity.class, launch).setup().get();
    }

    /** The rate prompt on screen, or null. */
    private static Dialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing separates a closed prompt from an
        // open one.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void homeOpensItsScreensIndexesImagesAndExits() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File photo = new File(Files.createTempDirectory("home").toFile(), "home-sun.jpg");
        // A single byte is enough: the count below shows indexing goes by the provider's listing
        // without decoding the file.
        Files.write(photo.toPath(), new byte[]{1});
        media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry points at this activity, which start() relies on.
        assertEquals(StartAppActivity.class.getName(), launch.getComponent().getClassName());
        StartAppActivity home = start();
        // The prompt appears on a launcher start; Later closes it without storing a choice.
        prompt().findViewById(R.id.btn_later).performClick();
        assertNull(prompt());

        // storage is asked for; refused, nothing is indexed; granted, the stand-in's image is
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The first requested permission is storage read; the test answers for it directly through
        // onRequestPermissionsResult.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // With the grant refused, nothing is indexed and the bucket map stays null, not empty.
        assertNull(GlobalAppData.getInstance().getImagesByBucket());
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting indexes the one listed photo, giving one bucket.
        assertEquals(1, GlobalAppData.getInstance().getImagesByBucket().size());

        home.findViewById(R.id.btn_effects).performClick();
        assertEquals(VideoCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_my_creations).performClick();
        assertEquals(VideoCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back finishes home and opens ExitActivity, whose intent is kept to build that screen
        // twice below.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exitIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // Going back in from the exit screen restarts home and finishes the exit screen.
        exit.findViewById(R.id.img_top_in).performClick();
        Intent homeAgain = shadowOf(exit).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), homeAgain.getComponent().getClassName());
        assertTrue(exit.isFinishing());
        // home again without a launch: no prompt
        Robolectric.buildActivity(StartAppActivity.class, homeAgain).setup();
        assertNull(prompt());
        exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // Intents queued earlier are cleared so the null check sees only what the back tap starts:
        // it closes the exit screen and starts nothing.
        shadowOf(exit).clearNextStartedActivities();
        exit.findViewById(R.id.img_top_back).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void laterKeepsThePromptWhileRateAndNoThanksStoreTheFlag() {
        start();
        // Later leaves the prompt to show on the next start; No thanks stores the flag, so the
        // third start shows none.
        prompt().findViewById(R.id.btn_later).performClick();
        start();
        prompt().findViewById(R.id.btn_no_thanks).performClick();
        start();
        assertNull(prompt());

        Application app = RuntimeEnvironment.getApplication();
        // Clearing the preferences file, mode 0 being private, forgets the stored choice so the
        // prompt returns.
        app.getSharedPreferences("rate", 0).edit().clear().commit();
        StartAppActivity home = start();
        prompt().findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens the package's store page through an ACTION_VIEW intent and also stores the
        // flag, so the next start has no prompt.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        start();
        assertNull(prompt());

        // with no app store on the device, Rate still closes the prompt
        app.getSharedPreferences("rate", 0).edit().clear().commit();
        start();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, as on a device without a store app; the prompt must still close.
        shadowOf(app).checkActivities(true);
        prompt().findViewById(R.id.btn_rate).performClick();
        assertNull(prompt());
    }
}
