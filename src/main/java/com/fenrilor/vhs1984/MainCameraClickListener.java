/*
 * Debounced click handler created by the main view binding. Once DebouncingOnClickListener has
 * filtered out rapid repeats, it calls the activity's camera method.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainCameraClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  MainCameraClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.camera();
  }
}
