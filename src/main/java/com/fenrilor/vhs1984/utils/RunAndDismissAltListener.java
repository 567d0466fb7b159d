package com.fenrilor.vhs1984.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Runs the optional runnable, then dismisses the dialog. Its behaviour matches
 * RunAndDismissListener.
 */
final class RunAndDismissAltListener implements View.OnClickListener {

    /**
     * The runnable that the listener will run before dismissing the dialog.
     */
    final Runnable onDone;

    /**
     * The dialog that will be dismissed when the button is pressed.
     */
    final Dialog dismissDialog;

    /**
     * Constructs a listener that runs the given runnable and dismisses the dialog passed to it when
     * its button is pressed.
     *
     * @param onDone        the runnable to run.
     * @param dismissDialog the dialog to dismiss.
     */
    RunAndDismissAltListener(final Runnable onDone, final Dialog dismissDialog) {
        this.onDone = onDone;
        this.dismissDialog = dismissDialog;
    }

    @Override
    public final void onClick(final View v) {
        // onDone may be null, and dismissDialog must not be null.
        if (onDone != null) {
            onDone.run();
        }
        dismissDialog.dismiss();
    }

}
