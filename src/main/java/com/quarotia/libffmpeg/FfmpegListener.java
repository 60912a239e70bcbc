/*
 * loadBinary calls onStart, then onSuccess or onError, then onFinish.
 */
package com.quarotia.libffmpeg;

/**
 * Callbacks of FfmpegLoader.loadBinary.
 */
public interface FfmpegListener {
    void onStart();

    void onOutput(String result);

    void onSuccess();

    void onError(String message);

    void onCancel();

    void onFinish();
}
