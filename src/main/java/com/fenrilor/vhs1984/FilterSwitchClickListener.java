package com.fenrilor.vhs1984;

import android.view.View;

class FilterSwitchClickListener implements View.OnClickListener {
    final CameraFilterActivity activity;

    FilterSwitchClickListener(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mRecordPipeline == null) {
            return;
        }

        // The recording filter is looked up lazily and cached. If several outputs match, the last
        // one wins.
        if (activity.mRecordingFilter == null) {
            for (b.a.a.b.c_2 output : activity.mRecordPipeline.d()) {
                if (output instanceof b.a.a.d.a.j) {
                    activity.mRecordingFilter = (b.a.a.d.a.j) output;
                }
            }
        }

        if (activity.mRecordingFilter != null) {
            // mStopRequested flips on each click. Recording starts only when it becomes true and
            // x() is false, otherwise it finishes.
            activity.mStopRequested = !activity.mStopRequested;
            if (!activity.mRecordingFilter.x() && activity.mStopRequested) {
                activity.startRecording();
            } else {
                activity.finishRecording();
            }
        }
    }
}
