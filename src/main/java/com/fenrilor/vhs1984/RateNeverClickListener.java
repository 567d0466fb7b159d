/*
 * "Never" button handler for the rate dialog. It commits never_rate as true, which makes
 * showRatePromptIfNeeded return early on every later call, then dismisses the dialog.
 */
package com.fenrilor.vhs1984;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RateNeverClickListener implements View.OnClickListener {
  final BaseActivity activity;
  final Dialog dialog;
  final SharedPreferences preferences;

  RateNeverClickListener(BaseActivity activity, SharedPreferences preferences, Dialog dialog) {
    this.activity = activity;
    this.preferences = preferences;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    preferences
        .edit()
        .putBoolean("never_rate", true)
        .commit();

    dialog.dismiss();
  }
}
