/*
 * Opens a dialog for editing the title: an all-caps EditText prefilled with the stored title,
 * wrapped in a FrameLayout with equal margins. OK hands the field to TitleOkListener, which saves
 * the text and updates titleView and the title button. CANCEL gets an EmptyDialogClickListener.
 */
package com.fenrilor.vhs1984;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrilor.vhs1984.utils.PreferenceStore;

class TitleEditClickListener implements View.OnClickListener {
    final CameraFilterActivity activity;
    final TextView titleView;

    TitleEditClickListener(CameraFilterActivity cameraFilterActivity, TextView textView) {
        activity = cameraFilterActivity;
        titleView = textView;
    }

    @Override
    public void onClick(View view) {
        EditText editText = new EditText(activity);
        // setAllCaps only changes how the text is displayed. The text itself stays as typed, and
        // TitleOkListener upper-cases it before storing.
        editText.setAllCaps(true);
        editText.setText(PreferenceStore.getTitle(activity));
        editText.setHint("Input something showing on recording screen");
        // The margins are set through FrameLayout.LayoutParams, so the EditText is placed inside a
        // FrameLayout that applies them.
        FrameLayout layout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same dialog_margin dimension is applied to all four sides.
        layoutParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        layoutParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        layoutParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        editText.setLayoutParams(layoutParams);
        layout.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setTitle("WRITE SOMETHING");
        // The listener keeps this object and the EditText, so on OK it reads the edited text and
        // updates titleView.
        builder.setPositiveButton("OK", new TitleOkListener(this, editText));
        builder.setNegativeButton("CANCEL", new EmptyDialogClickListener(this));
        builder.show();
    }
}
