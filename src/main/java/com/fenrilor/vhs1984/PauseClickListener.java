/*
 * Calls the activity's pauseRecording when the pause button is clicked. The debouncing base class
 * drops repeat clicks that arrive before it re-enables. The binding reference is stored alongside
 * the activity.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PauseClickListener extends DebouncingOnClickListener {
    final CameraFilterActivity_ViewBinding binding;
    final CameraFilterActivity activity;

    PauseClickListener(CameraFilterActivity_ViewBinding binding,
                              CameraFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.pauseRecording();
    }

}
