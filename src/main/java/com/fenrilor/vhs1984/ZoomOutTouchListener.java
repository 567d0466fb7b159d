/*
 * Press-and-hold zoom out driven by raw touch events rather than clicks. A touch sets the zoom-out
 * button's pressed look, the activity's mZoomOutPressed flag and the filter's zoom-out state.
 * Returning true on down keeps the gesture's later events, including up and cancel, coming to this
 * listener, so the state is reset when the finger leaves.
 */
package com.fenrilor.vhs1984;

import android.view.MotionEvent;
import android.view.View;

class ZoomOutTouchListener implements View.OnTouchListener
{
    final CameraFilterActivity activity;

    ZoomOutTouchListener(CameraFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The mZoomOutPressed flag and mFilter.setZoomingOut follow the finger: true on press,
        // false on release or cancel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            activity.mZoomOutButton.setPressed(true);
            activity.mZoomOutPressed = true;
            // The filter may not exist yet; the flag is still set, so the press stays recorded in
            // the activity.
            if (activity.mFilter != null)
                activity.mFilter.setZoomingOut(true);
            return true;
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
        {
            activity.mZoomOutButton.setPressed(false);
            activity.mZoomOutPressed = false;
            if (activity.mFilter != null)
                activity.mFilter.setZoomingOut(false);
            return true;
        }

        // Moves and other actions are not consumed and change nothing.
        return false;
    }
}
