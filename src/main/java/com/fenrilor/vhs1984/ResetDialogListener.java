/*
 * Click listener that starts a new video pick on the camera activity and then dismisses the dialog
 * it was built with.
 */
package com.fenrilor.vhs1984;

import android.app.Dialog;
import android.view.View;

class ResetDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final CameraFilterActivity activity;

    ResetDialogListener(CameraFilterActivity cameraFilterActivity, Dialog shownDialog) {
        activity = cameraFilterActivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        activity.pickVideo();
        dialog.dismiss();
    }
}
