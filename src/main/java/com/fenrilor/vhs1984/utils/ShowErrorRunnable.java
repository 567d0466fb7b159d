package com.fenrilor.vhs1984.utils;

import android.app.Activity;
import android.widget.Toast;

import com.fenrilor.vhs1984.R;

import ui.toast.compat.safe.SafeToast;

/**
 * Holds the activity so the error message can be shown later.
 */
final class ShowErrorRunnable implements Runnable {

    /**
     * The {@link Activity} containing the camera view.
     */
    final Activity activity;

    /**
     * Create a new runnable that shows a toast with an error.
     *
     * @param activity the {@link Activity} containing the camera view.
     */
    ShowErrorRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Passes the activity, R.string.text_an_error and Toast.LENGTH_SHORT to SafeToast.makeText.
        SafeToast.makeText(activity, R.string.text_an_error, Toast.LENGTH_SHORT).show();
    }

}
