/*
 * Receives the pipeline's bitmap output for a snapshot. A bitmap is saved directly, while null
 * falls back to reading the frame with a CaptureFrameRunnable queued on the render view.
 */
package com.fenrilor.vhs1984;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

class SnapshotCallback implements BitmapOutput.BitmapOutputCallback {
    final SnapshotClickListener snapshotClickListener;

    SnapshotCallback(SnapshotClickListener snapshotClickListener) {
        this.snapshotClickListener = snapshotClickListener;
    }

    @Override
    public void bitmapOutput(Bitmap bitmap) {
        // Null sends the capture to the render view's queue, because the GL read needs that
        // thread's context.
        if (bitmap == null) {
            snapshotClickListener.activity.mRenderView.queueEvent(new CaptureFrameRunnable(this));
        } else {
            snapshotClickListener.activity.saveTempImage(bitmap);
        }
    }
}
