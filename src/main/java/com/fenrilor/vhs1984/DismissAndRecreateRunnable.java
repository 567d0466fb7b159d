package com.fenrilor.vhs1984;


import com.fenrilor.vhs1984.utils.AppUtils;

/**
 * Copy failure path on the UI thread: dismiss the dialog, report the error, then recreate
 * MainActivity.
 */
class DismissAndRecreateRunnable implements Runnable {
  final CopyStreamRunnable owner;

  DismissAndRecreateRunnable(CopyStreamRunnable owner) {
    this.owner = owner;
  }

  public void run() {
    owner.dialog.dismiss();
    AppUtils.showError(owner.activity);
    owner.activity.recreate();
  }
}
