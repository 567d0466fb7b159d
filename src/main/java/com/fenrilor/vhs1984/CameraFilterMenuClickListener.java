/*
 * Debounced click handler, created with the activity's view binding, that opens the activity's
 * menu once DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraFilterMenuClickListener extends DebouncingOnClickListener {
  final CameraFilterActivity_ViewBinding binding;
  final CameraFilterActivity activity;

  CameraFilterMenuClickListener(CameraFilterActivity_ViewBinding binding, CameraFilterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.showMenu();
  }
}
