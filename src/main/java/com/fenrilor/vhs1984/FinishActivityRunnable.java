/*
 * Runnable that finishes the preview photo activity when run.
 */
package com.fenrilor.vhs1984;

class FinishActivityRunnable implements Runnable {
  final PreviewPhotoActivity activity;

  FinishActivityRunnable(PreviewPhotoActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.finish();
  }
}
