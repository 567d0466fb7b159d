/*
 * Copies the selected video into the activity's output file off the UI thread. On success it hides
 * the progress dialog on the UI thread. On IOException it logs the trace and posts a runnable that
 * dismisses the dialog, shows an error and recreates the activity.
 */
package com.fenrilor.vhs1984;

import android.app.ProgressDialog;

import com.fenrilor.vhs1984.utils.AppUtils;

import java.io.IOException;

class CopyStreamRunnable implements Runnable {
  final MainActivity activity;
  final ProgressDialog dialog;

  CopyStreamRunnable(MainActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void run() {
    try {
      AppUtils.copyStream(
          activity.getContentResolver().openInputStream(activity.selectedVideoUri),
          activity.outputVideoFile
      );

      activity.runOnUiThread(new DismissDialogRunnable(this));
    } catch (IOException e) {
      e.printStackTrace();

      activity.runOnUiThread(new DismissAndRecreateRunnable(this));
    }
  }
}
