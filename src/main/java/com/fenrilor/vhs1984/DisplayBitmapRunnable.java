/*
 * Last UI-thread step of the GL snapshot path. It saves the bitmap read by CaptureFrameRunnable as
 * a temporary image, or shows the app's error message when that read returned null.
 */
package com.fenrilor.vhs1984;

import android.graphics.Bitmap;

import com.fenrilor.vhs1984.utils.AppUtils;

class DisplayBitmapRunnable implements Runnable {
    final CaptureFrameRunnable captureTask;
    final Bitmap bitmap;

    DisplayBitmapRunnable(CaptureFrameRunnable captureTask, Bitmap bitmap) {
        this.captureTask = captureTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap from the GL read goes to the error path, and nothing is saved.
        if (bitmap != null) {
            captureTask.snapshotCallback.snapshotClickListener.activity.saveTempImage(bitmap);
        } else {
            AppUtils.showError(captureTask.snapshotCallback.snapshotClickListener.activity);
        }
    }
}
