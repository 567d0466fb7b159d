/*
 * Per-tick UI update during recording, run on the UI thread. While recording is not paused it
 * counts a second and blinks the record button label. While paused it blinks the duration text and
 * shows STOP.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import com.fenrilor.vhs1984.utils.AppUtils;

class RecordingUiUpdater implements Runnable {
    final RecordingTimerTask timerTask;

    RecordingUiUpdater(RecordingTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (!timerTask.activity.mIsPaused)
        {
            timerTask.activity.mDurationText.setVisibility(View.VISIBLE);
            // This counts ticks, so the value means seconds only if the timer fires once a second.
            timerTask.activity.mRecordSeconds++;
            timerTask.activity.updateDurationText();
            // Example: after the increment, 1 shows a blank label and 2 shows REC, so the label
            // alternates on each tick.
            timerTask.activity.mRecordButton.setText(timerTask.activity.mRecordSeconds % 2 == 1 ? "" : "REC");
        }
        else
        {
            // Flips between VISIBLE and GONE on each tick; a view left INVISIBLE becomes VISIBLE.
            timerTask.activity.mDurationText.setVisibility(timerTask.activity.mDurationText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            timerTask.activity.mRecordButton.setText("STOP");
        }

        // A stop request while the filter is missing or isActive() is false shows an error and stops.
        if (timerTask.activity.mStopRequested && (timerTask.activity.mRecordingFilter == null || !timerTask.activity.mRecordingFilter.isActive()))
        {
            AppUtils.showError(timerTask.activity);
            timerTask.activity.stopRecording();
        }
    }
}
