/*
 * Acts on the choice from the preview activity's save dialog. It writes the processed video with
 * AppUtils.saveVideoFile and records the result in the activity's shareFile and saved fields. For
 * another location it opens a ChooserDialog starting at path, and its SaveResultCallback performs
 * the save and also remembers that location.
 */
package com.fenrilor.vhs1984;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenrilor.vhs1984.utils.AppUtils;

import java.io.IOException;

import com.obsez.android.lib.filechooser.ChooserDialog;

import ui.toast.compat.safe.SafeToast;

/**
 * Handles the save options. Index 0 saves to path directly; index 1 passes path to ChooserDialog for
 * another location.
 */
class SaveOptionListener implements DialogInterface.OnClickListener {
    final String path;
    final PreviewVideoActivity activity;

    SaveOptionListener(PreviewVideoActivity previewVideoActivity, String savePath) {
        activity = previewVideoActivity;
        path = savePath;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            try {
                // shareFile is assigned only when saveVideoFile returns. If it throws, neither
                // shareFile nor saved changes and only the exception message is toasted.
                activity.shareFile = AppUtils.saveVideoFile(activity, path, activity.videoFile.getAbsolutePath());
                activity.saved = true;
                SafeToast.makeText(activity, ("Saved in " + activity.shareFile.getAbsolutePath()).toUpperCase(), Toast.LENGTH_LONG).show();
                // The rate prompt is reached only after a successful save.
                activity.showRatePromptIfNeeded();
            } catch (IOException ex) {
                SafeToast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else if (i == 1) {
            ChooserDialog dialog = new ChooserDialog(activity);
            dialog.withFilter(true, false);
            dialog.withStartFile(path);
            // The callback reaches the activity through this listener's fields, so it saves the
            // same videoFile.
            dialog.withChosenListener(new SaveResultCallback(this));
            dialog.enableOptions(true);
            dialog.build();
            dialog.show();
        }
    }
}
