/*
 * Toggle handler that stores the new checked state as the show-date preference, then asks the
 * activity to refresh its filter state so the change appears at once.
 */
package com.fenrilor.vhs1984;

import android.widget.CompoundButton;

import com.fenrilor.vhs1984.utils.PreferenceStore;

class CameraFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CameraFilterActivity activity;

  CameraFilterCheckedListener(CameraFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PreferenceStore.setShowDate(activity, isChecked);
    activity.updateFilterState();
  }
}
