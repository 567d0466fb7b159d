/*
 * A timer tick that posts a RecordingUiUpdater to the activity's UI thread, because TimerTask runs
 * on the timer's background thread.
 */
package com.fenrilor.vhs1984;

import java.util.TimerTask;

class RecordingTimerTask extends TimerTask {
    final CameraFilterActivity activity;

    RecordingTimerTask(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RecordingUiUpdater(this));
    }
}
