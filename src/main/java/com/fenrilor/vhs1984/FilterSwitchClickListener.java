/*
 * Toggles video recording on click. It finds the RecordingFilter among the record pipeline's
 * outputs and flips the activity's mStopRequested flag. The filter is looked up once and cached in
 * the activity. If the pipeline is absent or holds no such filter, the click does nothing.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import lib.video.filter.pipeline.PipelineOutput;
import lib.video.filter.render.record.RecordingFilter;

class FilterSwitchClickListener implements View.OnClickListener {
    final CameraFilterActivity activity;

    FilterSwitchClickListener(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no pipeline there is nothing to record into, so the click is ignored.
        if (activity.mRecordPipeline == null) {
            return;
        }

        if (activity.mRecordingFilter == null) {
            // If several outputs are RecordingFilters, the last one found is the one kept.
            for (PipelineOutput output : activity.mRecordPipeline.getOutputs()) {
                if (output instanceof RecordingFilter) {
                    activity.mRecordingFilter = (RecordingFilter) output;
                }
            }
        }

        if (activity.mRecordingFilter != null) {
            // mStopRequested flips on each click. Recording starts only when it becomes true and
            // isActive() is false, otherwise it finishes.
            activity.mStopRequested = !activity.mStopRequested;
            // Example: from idle with the flag false, a click sets it true and starts recording;
            // the next click sets it false and finishes.
            if (!activity.mRecordingFilter.isActive() && activity.mStopRequested) {
                activity.startRecording();
            } else {
                activity.finishRecording();
            }
        }
    }
}
