package com.fenrilor.vhs1984;

import android.graphics.Bitmap;

class SnapshotCallback implements b.a.a.b.b.a_2.a_3 {
    final SnapshotClickListener snapshotClickListener;

    SnapshotCallback(SnapshotClickListener snapshotClickListener) {
        this.snapshotClickListener = snapshotClickListener;
    }

    @Override
    public void a(Bitmap bitmap) {
        // When no bitmap comes back from the pipeline, a CaptureFrameRunnable is queued on the
        // render view to read the frame itself.
        if (bitmap == null) {
            snapshotClickListener.activity.mRenderView.a(new CaptureFrameRunnable(this));
        } else {
            snapshotClickListener.activity.saveTempImage(bitmap);
        }
    }
}
