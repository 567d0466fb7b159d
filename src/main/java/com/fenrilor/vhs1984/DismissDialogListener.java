/*
 * View click listener that dismisses the dialog it was built with, and does nothing else on the
 * click.
 */
package com.fenrilor.vhs1984;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final CameraFilterActivity activity;

    DismissDialogListener(CameraFilterActivity cameraFilterActivity, Dialog shownDialog) {
        activity = cameraFilterActivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
