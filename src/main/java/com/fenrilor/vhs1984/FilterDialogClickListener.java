/*
 * Opens a single-choice dialog of the activity's filter names with the stored index preselected. A
 * FilterChoiceListener handles the pick and reaches the activity and titleView through this
 * object's fields.
 */
package com.fenrilor.vhs1984;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fenrilor.vhs1984.utils.PreferenceStore;

class FilterDialogClickListener implements View.OnClickListener {

    final CameraFilterActivity activity;
    final TextView titleView;

    FilterDialogClickListener(CameraFilterActivity cameraFilterActivity, TextView textView) {
        activity = cameraFilterActivity;
        titleView = textView;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setSingleChoiceItems(activity.mFilterNames, PreferenceStore.getFilterIndex(activity), new FilterChoiceListener(this));
        // A null listener makes Cancel just close the dialog, so the stored filter stays as it
        // was.
        builder.setNegativeButton("Cancel", null);
        builder.setTitle("Which one?");
        builder.show();
    }
}
