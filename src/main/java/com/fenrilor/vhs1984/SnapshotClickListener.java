/*
 * Starts a snapshot on click by giving a SnapshotCallback to the record pipeline's output and then
 * requesting renders of the view.
 */
package com.fenrilor.vhs1984;

import android.view.View;

class SnapshotClickListener implements View.OnClickListener
{
    final CameraFilterActivity activity;

    SnapshotClickListener(CameraFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Without a pipeline there is no output to attach to, so the click is ignored.
        if (activity.mRecordPipeline == null)
        {
            return;
        }

        activity.mRecordPipeline.output(new SnapshotCallback(this));

        activity.mRenderView.requestRender();
        activity.mRenderView.requestRender();
    }
}
