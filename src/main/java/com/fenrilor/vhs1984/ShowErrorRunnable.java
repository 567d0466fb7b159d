/*
 * Posted to the UI thread when video processing throws. It hides the task's progress dialog and
 * shows the app's error dialog over the camera activity.
 */
package com.fenrilor.vhs1984;


import com.fenrilor.vhs1984.utils.AppUtils;

class ShowErrorRunnable implements Runnable {
    final VideoProcessTask owner;

    ShowErrorRunnable(VideoProcessTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.progressDialog.hide();
        AppUtils.showErrorDialog(owner.activity);
    }
}
