package com.fenrilor.vhs1984;

class PreviewPhotoNoOpRunnable implements Runnable {
  final PreviewPhotoActivity activity;

  PreviewPhotoNoOpRunnable(PreviewPhotoActivity activity) {
    this.activity = activity;
  }

  /**
   * Empty body: passing this where a Runnable is required changes nothing.
   */
  public void run() {
  }
}
