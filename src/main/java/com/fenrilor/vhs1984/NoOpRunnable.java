/*
 * Does nothing when run; it serves as a callback with no effect.
 */
package com.fenrilor.vhs1984;

class NoOpRunnable implements Runnable {
    final CameraFilterActivity activity;

    NoOpRunnable(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
