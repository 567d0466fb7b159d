/*
 * Receives the path picked in the chooser opened by SaveOptionListener and saves the preview
 * activity's video there. On success it stores that path as the save location, marks the activity
 * saved, toasts the file's location and may show the rate prompt. On IOException only the error
 * message is shown.
 */
package com.fenrilor.vhs1984;

import android.widget.Toast;

import com.fenrilor.vhs1984.utils.AppUtils;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.io.IOException;

import com.obsez.android.lib.filechooser.ChooserDialog;

import ui.toast.compat.safe.SafeToast;

class SaveResultCallback implements ChooserDialog.Result {
    final SaveOptionListener owner;

    SaveResultCallback(SaveOptionListener saveOptionListener) {
        owner = saveOptionListener;
    }

    @Override
    public void onChoosePath(String path, File file) {
        try {
            owner.activity.shareFile = AppUtils.saveVideoFile(owner.activity, path, owner.activity.videoFile.getAbsolutePath());
            // Written only after saveVideoFile returns, so a failed save keeps the previously
            // stored location.
            PreferenceStore.setSavePath(owner.activity, path);
            owner.activity.saved = true;
            SafeToast.makeText(owner.activity, ("Saved in " + owner.activity.shareFile.getAbsolutePath()).toUpperCase(), Toast.LENGTH_LONG).show();
            owner.activity.showRatePromptIfNeeded();
        } catch (IOException e) {
            SafeToast.makeText(owner.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
