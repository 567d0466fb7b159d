/*
 * A Runnable whose run has no effect; it only keeps the preview activity it was given.
 */
package com.fenrilor.vhs1984;

class EmptyRunnable implements Runnable {
    final PreviewVideoActivity activity;

    EmptyRunnable(PreviewVideoActivity previewVideoActivity) {
        activity = previewVideoActivity;
    }

    @Override
    public void run() {
    }
}
