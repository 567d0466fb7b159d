/*
 * Click handler that sends every click on its view to the activity's openMarketPage.
 */
package com.fenrilor.vhs1984;

import android.view.View;

class CameraFilterClickListener implements View.OnClickListener {
  final CameraFilterActivity activity;

  CameraFilterClickListener(CameraFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    activity.openMarketPage();
  }
}
