/*
 * Switches the camera torch on or off on click, depending on the activity's mFlashOn flag, and
 * sets the flash button's selected state to match. Parameters are read fresh from the camera on
 * each click. They are written back through applyParameters only when isFlashSupported accepts
 * them.
 */
package com.fenrilor.vhs1984;

import android.hardware.Camera;
import android.view.View;

class FlashToggleClickListener implements View.OnClickListener {
    final CameraFilterActivity activity;

    FlashToggleClickListener(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without an open camera the click changes nothing, not even the flag.
        if (activity.mCamera != null) {
            Camera.Parameters params;
            if(activity.mFlashOn == false){
                params = activity.mCamera.getParameters();
                if (activity.isFlashSupported(params)){
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    activity.applyParameters(params);
                }
            }else{
                params = activity.mCamera.getParameters();
                if (activity.isFlashSupported(params)){
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    activity.applyParameters(params);
                };
            }
            // The flag and the button state flip even when flash is unsupported and no parameters
            // were applied.
            activity.mFlashOn = !activity.mFlashOn;
            activity.setButtonSelected(activity.mFlashButton,activity.mFlashOn);
        }
    }



}
