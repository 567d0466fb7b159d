/*
 * "Later" button handler for the rate dialog. It only dismisses the dialog and leaves the
 * preferences untouched, so the session counter can show the dialog again.
 */
package com.fenrilor.vhs1984;

import android.app.Dialog;
import android.view.View;

class RateLaterClickListener implements View.OnClickListener {
  final BaseActivity activity;
  final Dialog dialog;

  RateLaterClickListener(BaseActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
