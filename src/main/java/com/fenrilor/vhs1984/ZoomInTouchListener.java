/*
 * Press-and-hold zoom in driven by raw touch events rather than clicks. A touch sets the zoom-in
 * button's pressed look, the activity's mZoomInPressed flag and the filter's zoom-in state.
 * Returning true on down keeps the gesture's later events, including up and cancel, coming to this
 * listener, so the state is reset when the finger leaves.
 */
package com.fenrilor.vhs1984;

import android.view.MotionEvent;
import android.view.View;

class ZoomInTouchListener implements View.OnTouchListener
{
    final CameraFilterActivity activity;

    ZoomInTouchListener(CameraFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The mZoomInPressed flag and mFilter.setZoomingIn follow the finger: true on press,
        // false on release or cancel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            activity.mZoomInButton.setPressed(true);
            activity.mZoomInPressed = true;
            // The filter may not exist yet; the flag is still set, so the press stays recorded in
            // the activity.
            if (activity.mFilter != null)
                activity.mFilter.setZoomingIn(true);
            return true;
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
        {
            activity.mZoomInButton.setPressed(false);
            activity.mZoomInPressed = false;
            if (activity.mFilter != null)
                activity.mFilter.setZoomingIn(false);
            return true;
        }

        // Moves and other actions are not consumed and change nothing.
        return false;
    }
}
