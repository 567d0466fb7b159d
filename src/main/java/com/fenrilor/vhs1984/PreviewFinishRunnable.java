/*
 * Runnable that calls finish on the preview activity it holds, at whatever point it is run.
 */
package com.fenrilor.vhs1984;

class PreviewFinishRunnable implements Runnable {
    final PreviewVideoActivity activity;

    PreviewFinishRunnable(PreviewVideoActivity previewVideoActivity) {
        activity = previewVideoActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
