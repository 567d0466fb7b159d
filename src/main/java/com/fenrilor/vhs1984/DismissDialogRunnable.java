/*
 * Success path of the copy, run on the UI thread: it hides the owner's progress dialog.
 */
package com.fenrilor.vhs1984;

class DismissDialogRunnable implements Runnable {
  final CopyStreamRunnable owner;

  DismissDialogRunnable(CopyStreamRunnable owner) {
    this.owner = owner;
  }

  public void run() {
    owner.dialog.hide();
  }
}
