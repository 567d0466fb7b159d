/*
 * Forwards any click on the view it is attached to to the activity's onControlClick, whichever
 * view was clicked.
 */
package com.fenrilor.vhs1984;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final CameraFilterActivity activity;

    ControlClickListener(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View p_view) {
            activity.onControlClick();
    }
}
