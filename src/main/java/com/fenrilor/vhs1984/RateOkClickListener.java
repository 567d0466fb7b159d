/*
 * "OK" button handler for the rate dialog. It calls AppUtils.rateApp for the activity and then
 * dismisses the dialog; it writes no preference itself.
 */
package com.fenrilor.vhs1984;

import android.app.Dialog;
import android.view.View;

import com.fenrilor.vhs1984.utils.AppUtils;

class RateOkClickListener implements View.OnClickListener {
  final BaseActivity activity;
  final Dialog dialog;

  RateOkClickListener(BaseActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppUtils.rateApp(activity);
    dialog.dismiss();
  }
}
