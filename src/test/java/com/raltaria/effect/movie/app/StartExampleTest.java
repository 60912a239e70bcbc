/*
 * Starts the app through the launcher named in its manifest, with native graphics, and saves a PNG
 * of what ends up on screen. When an images folder is given, each regular file under it is
 * registered as an image before launch. The catalogue value is copied into
 * GlobalAppData.encodedKey, also before launch, so the activity sees it. Any permission request is
 * answered as granted and the main looper is idled. Then the window, with the latest showing
 * dialog centred over it, is drawn into one bitmap, and the visible texts of both are printed.
 */
package com.raltaria.effect.movie.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarotia.libffmpeg.FfmpegLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the app as its host does and shows its first screen.
 * Properties: start.images (a folder of images for the MediaStore stand-in, none by default),
 * start.catalogs (GlobalAppData.encodedKey, empty by default), start.png (the screen's PNG,
 * target/start-screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExampleTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // With the empty default, no images are registered.
        String images = System.getProperty("start.images", "");
        if (!images.isEmpty()) {
            try (Stream<Path> files = Files.walk(Paths.get(images))) {
                // Files.walk gives no fixed order, so the paths are sorted to register the images
                // in the same order on every run.
                files.filter(Files::isRegularFile).sorted()
                        .forEach(f -> media.addFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, f.toFile()));
            }
        }
        // Links the loader's binary to the system ffmpeg, so any command the first screen starts
        // runs a real encoder.
        Files.createSymbolicLink(FfmpegLoader.getInstance(app).getBinary().toPath(), Paths.get("/usr/bin/ffmpeg"));
        GlobalAppData.encodedKey = System.getProperty("start.catalogs", "");

        // the manifest's launcher, as the host starts it; the storage request is granted
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its window has
        // a size by the time it is drawn below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Null when the activity asked for nothing. Otherwise the grant is recorded on the shadow
        // application and also delivered through the result callback.
        if (asked != null) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            int[] granted = new int[asked.requestedPermissions.length];
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // Runs whatever the launch and the permission answer posted, before the screen is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Moves the origin so the dialog lands centred. For example, a 480x800 screen and a
            // 400x300 dialog give an offset of (40, 250).
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            printTexts(window);
        }
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order and prints the text of each TextView whose isShown
     * is true, meaning it and all its ancestors are visible. Buttons extend TextView, so their
     * labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
