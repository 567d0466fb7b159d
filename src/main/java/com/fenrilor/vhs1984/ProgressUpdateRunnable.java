/*
 * Carries one percentage from PlaybackProgressListener to the UI thread. There it sets the
 * progress dialog message to the upper-cased processing text followed by that percent.
 */
package com.fenrilor.vhs1984;

class ProgressUpdateRunnable implements Runnable {
    final PlaybackProgressListener owner;
    final int percent;

    ProgressUpdateRunnable(PlaybackProgressListener playbackProgressListener, int progress) {
        owner = playbackProgressListener;
        percent = progress;
    }

    @Override
    public void run() {
        owner.owner.progressDialog.setMessage(owner.owner.activity.getResources().getString(R.string.text_processing).toUpperCase() + " " + percent + "%");
    }
}
