package com.quarotia.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarotia.libffmpeg.error.FfmpegException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg binary kept as the file "ffmpeg" in the app's files folder. loadBinary copies it
 * there from the assets when the app ships one.
 */
public class FfmpegLoader {

    private static FfmpegLoader instance;
    private final Context context;

    private FfmpegLoader(Context context) {
        this.context = context;
    }

    public static FfmpegLoader getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Only the application context is stored, so the shared loader never holds an activity. A
        // different application context replaces the loader.
        if (instance == null || instance.context != appContext) {
            instance = new FfmpegLoader(appContext);
        }
        return instance;
    }

    public File getBinary() {
        return new File(this.context.getFilesDir(), "ffmpeg");
    }

    /**
     * Installs the shipped binary. Without one in the assets, a binary already in place (such as a
     * link to the system's ffmpeg) is used; when there is none either, onError says so.
     */
    public void loadBinary(FfmpegListener listener) throws FfmpegException {
        File binary = getBinary();
        listener.onStart();
        // The asset is opened before the output file. A missing asset therefore throws before any
        // existing binary is truncated.
        try (InputStream in = this.context.getAssets().open("ffmpeg");
             OutputStream out = new FileOutputStream(binary)) {
            in.transferTo(out);
        } catch (FileNotFoundException e) {
            // the app ships no binary
        } catch (IOException e) {
            // This throws before onError and onFinish are called, so the listener has seen only
            // onStart.
            throw new FfmpegException("ffmpeg could not be installed: " + e.getMessage());
        }
        // setExecutable also fails when no file exists, so a missing binary ends up in onError.
        if (binary.setExecutable(true) && binary.canExecute()) {
            listener.onSuccess();
        } else {
            listener.onError("no ffmpeg binary at " + binary);
        }
        listener.onFinish();
    }

    /**
     * Runs ffmpeg with the given arguments in a background thread and reports to the handler on the
     * main thread.
     */
    public void execute(final String[] cmd, final FFmpegResponseHandler handler) {
        // Posting everything to the main looper keeps the callbacks on the main thread and in the
        // order they were posted.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // This is posted before the thread starts, so onStart comes before every onProgress.
        mainHandler.post(handler::onStart);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean success;
            try {
                List<String> command = new ArrayList<>();
                command.add(getBinary().getAbsolutePath());
                command.addAll(Arrays.asList(cmd));
                // ffmpeg writes its log and progress to stderr. Merging stderr lets one reader see
                // every line, and neither pipe is left unread.
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                // Closing stdin gives ffmpeg end of input, so a prompt cannot make it wait for
                // keyboard input.
                process.getOutputStream().close();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        // The lambda needs an effectively final copy of the line.
                        final String progress = line;
                        mainHandler.post(() -> handler.onProgress(progress));
                    }
                }
                // This waits only after the output is drained, and only exit code 0 counts as
                // success.
                success = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                // The message is appended to whatever output was already read. A null message is
                // appended as "null".
                output.append(e.getMessage());
                success = false;
            }
            final String text = output.toString();
            final boolean succeeded = success;
            // Posting the result and onFinish together ensures onFinish always comes after
            // onSuccess or onFailure.
            mainHandler.post(() -> {
                if (succeeded) {
                    handler.onSuccess(text);
                } else {
                    handler.onFailure(text);
                }
                handler.onFinish();
            });
        }).start();
    }
}
