package com.quarotia.libffmpeg;

/**
 * Callbacks of FfmpegLoader.execute, all called on the main thread: onStart, onProgress for each
 * line ffmpeg prints, then onSuccess or onFailure with the whole output, then onFinish.
 */
public abstract class FFmpegResponseHandler {
    /**
     * Every callback is empty by default, so a subclass overrides only the ones it needs.
     */
    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
