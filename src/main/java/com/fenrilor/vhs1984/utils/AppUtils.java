package com.fenrilor.vhs1984.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.Toast;

import com.fenrilor.vhs1984.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import ui.toast.compat.safe.SafeToast;

/**
 * Dialogs, messages, the store page and file copies shared by the screens.
 */
public class AppUtils {

    /**
     * Shows the layout in a dialog without a title.
     */
    public static void setupDialog(final Dialog dialog, final int layoutId, final boolean cancelable) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
    }

    /**
     * Asks a yes/no question. Each button runs its runnable, which may be null, then closes the
     * dialog.
     */
    public static void showConfirmDialog(final Activity activity, final String message,
                                         final String yesLabel, final String noLabel,
                                         final Runnable onYes, final Runnable onNo,
                                         final boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(yesLabel, null)
                .setNegativeButton(noLabel, null)
                .setCancelable(cancelable)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RunAndDismissListener(onYes, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new RunAndDismissAltListener(onNo, dialog));
    }

    /**
     * Shows the short error toast. Callers may be on any thread.
     */
    public static void showError(final Activity activity) {
        activity.runOnUiThread(new ShowErrorRunnable(activity));
    }

    public static void showErrorDialog(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.text_an_error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showInvalidVideo(final Activity activity) {
        SafeToast.makeText(activity, "This video can't be used".toUpperCase(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens this app's store page, or the web page when no app takes the market link, and stores
     * "rated" so that the rate prompt is not shown again.
     */
    public static void rateApp(final Activity activity) {
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        activity.getSharedPreferences(appPackageName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("rated", true)
                .commit();
    }

    /**
     * Copies the photo into the save folder under a new name and returns the copy.
     */
    public static File saveImageToGallery(final Context context, final String imagePath) throws IOException {
        return saveFile(context, PreferenceStore.getSavePath(context), imagePath, ".jpg");
    }

    /**
     * Copies the video into the folder under a new name and returns the copy.
     */
    public static File saveVideoFile(final Context context, final String folder, final String videoPath) throws IOException {
        return saveFile(context, folder, videoPath, ".mp4");
    }

    private static File saveFile(final Context context, final String folder, final String path,
                                 final String extension) throws IOException {
        File savedFile = new File(folder, "VHS1984_" + System.currentTimeMillis() + extension);
        copyStream(new FileInputStream(path), savedFile);
        // Makes the copy known to the media store, so that galleries list it.
        MediaScannerConnection.scanFile(context, new String[]{savedFile.getAbsolutePath()}, null, null);
        return savedFile;
    }

    /**
     * Copies the stream into the file and closes both.
     */
    public static void copyStream(final InputStream input, final File file) throws IOException {
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Formats seconds as "MM:SS", e.g. 75 gives "01:15".
     */
    public static String formatDuration(final int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
