/*
 * Runnable that refreshes the activity's recording filter when one exists and does nothing while
 * mRecordingFilter is null.
 */
package com.fenrilor.vhs1984;

class CameraFilterUpdateRunnable implements Runnable {
  final CameraFilterActivity activity;

  CameraFilterUpdateRunnable(CameraFilterActivity activity) {
    this.activity = activity;
  }

  public void run() {
    if (activity.mRecordingFilter != null) {
      activity.mRecordingFilter.update();
    }
  }
}
