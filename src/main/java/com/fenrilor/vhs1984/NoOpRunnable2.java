/*
 * Runnable whose run does nothing; it only holds the preview photo activity.
 */
package com.fenrilor.vhs1984;

class NoOpRunnable2 implements Runnable {
  final PreviewPhotoActivity activity;

  NoOpRunnable2(PreviewPhotoActivity activity) {
    this.activity = activity;
  }

  public void run() {
  }
}
