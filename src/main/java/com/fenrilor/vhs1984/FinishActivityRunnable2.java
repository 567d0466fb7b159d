/*
 * Runnable that calls finish on the camera activity it holds, at whatever point it is run.
 */
package com.fenrilor.vhs1984;

class FinishActivityRunnable2 implements Runnable {
    final CameraFilterActivity activity;

    FinishActivityRunnable2(CameraFilterActivity cameraFilterActivity) {
        activity = cameraFilterActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
