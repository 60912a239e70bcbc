/*
 * Listener handed to the ffmpeg binary loader, with every callback empty, so start, output,
 * success, error, cancel and finish events are all ignored.
 */
package com.raltaria.effect.movie.app;

import com.quarotia.libffmpeg.FfmpegListener;

class FfmpegCallbackAdapter implements FfmpegListener {
  final GlobalAppData app;

  FfmpegCallbackAdapter(GlobalAppData app) {
    this.app = app;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onOutput(String result) {
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onFinish() {
  }
}
