/*
 * Runs FfmpegLoader against a real ffmpeg under Robolectric. Before each test, the loader's binary
 * path becomes a symbolic link to the system ffmpeg. The run helper hands a command to execute
 * with a Recorder, then pumps the main looper until onFinish arrives or a minute passes. The tests
 * check the callback order for a command that succeeds and for one that fails, and that the
 * successful one wrote a non-empty output file.
 */
package com.quarotia.libffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FfmpegLoaderTest {

    private FfmpegLoader loader;
    private File out;

    /** Records the callbacks in the order they arrive. */
    static class Recorder extends FFmpegResponseHandler {
        /**
         * Holds only start, success, failure and finish, in arrival order. Progress lines are
         * counted separately, so however many arrive, they do not disturb the order assertions.
         */
        final List<String> calls = new ArrayList<>();
        int progressLines;
        boolean finished;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onProgress(String line) {
            progressLines++;
        }

        @Override
        public void onSuccess(String output) {
            calls.add("success");
        }

        @Override
        public void onFailure(String output) {
            calls.add("failure");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
            // run polls this flag. It is set after "finish" is added, so the loop never stops
            // before the list is complete.
            finished = true;
        }
    }

    @Before
    public void linkDebianFfmpeg() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        loader = FfmpegLoader.getInstance(context);
        // createSymbolicLink throws if anything already sits at that path, so whatever is there is
        // removed first.
        Files.deleteIfExists(loader.getBinary().toPath());
        Files.createSymbolicLink(loader.getBinary().toPath(), Paths.get("/usr/bin/ffmpeg"));
        out = new File(context.getCacheDir(), "clip.mp4");
    }

    private Recorder run(String... cmd) throws InterruptedException {
        Recorder recorder = new Recorder();
        loader.execute(cmd, recorder);
        // Idling the paused main looper lets anything posted to it run. The loop stops at onFinish
        // or after 60 000 ms, and a recorder that timed out then fails the assertions instead of
        // hanging the test.
        long end = System.currentTimeMillis() + 60_000;
        while (!recorder.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return recorder;
    }

    @Test
    public void realCommandRunsToSuccess() throws Exception {
        // The lavfi testsrc source generates a 1 s, 64x64, 10 fps pattern, so no input file is
        // needed. -y lets ffmpeg overwrite clip.mp4 without asking.
        Recorder recorder = run("-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=10", out.getAbsolutePath());

        assertEquals(List.of("start", "success", "finish"), recorder.calls);
        assertTrue(recorder.progressLines > 0);
        assertTrue(out.length() > 0);
    }

    @Test
    public void failingCommandEndsInFailure() throws Exception {
        // ffmpeg exits with an error on the missing input, and that must surface as failure
        // between start and finish.
        Recorder recorder = run("-i", "/no/such/input.mp4", out.getAbsolutePath());

        assertEquals(List.of("start", "failure", "finish"), recorder.calls);
    }
}
