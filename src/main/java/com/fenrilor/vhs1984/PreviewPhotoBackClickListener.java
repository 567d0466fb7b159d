/*
 * Debounced listener for the photo preview back button. Once DebouncingOnClickListener has
 * filtered out rapid repeats, it calls the activity's back method.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewPhotoBackClickListener extends DebouncingOnClickListener {
  final PreviewPhotoActivity_ViewBinding binding;
  final PreviewPhotoActivity activity;

  PreviewPhotoBackClickListener(PreviewPhotoActivity_ViewBinding binding, PreviewPhotoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.back();
  }
}
