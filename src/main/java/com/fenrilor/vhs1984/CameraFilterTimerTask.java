/*
 * Timer task that calls the activity's updateFilterState each time the timer fires, on the timer's
 * thread.
 */
package com.fenrilor.vhs1984;

import java.util.TimerTask;

class CameraFilterTimerTask extends TimerTask {
  final CameraFilterActivity activity;

  CameraFilterTimerTask(CameraFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.updateFilterState();
  }
}
