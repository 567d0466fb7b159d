/*
 * Debounced listener for the photo preview rate button. Once DebouncingOnClickListener has
 * filtered out rapid repeats, it calls the activity's rateApp method.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewPhotoRateClickListener extends DebouncingOnClickListener {
  final PreviewPhotoActivity_ViewBinding binding;
  final PreviewPhotoActivity activity;

  PreviewPhotoRateClickListener(PreviewPhotoActivity_ViewBinding binding, PreviewPhotoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.rateApp();
  }
}
