package com.fenrilor.vhs1984.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Used to store preferences either within memory or by using SharedPreferences
 */

public class PreferenceStore {

    private static String savePath;

    /**
     * Gets the date used to display the frame overlays.
     *
     * @param a calling Activity
     *
     * @return A String representation of the text in the date field.
     */
    public static String getDate(Activity a) {
        // Every preference lives in a private file named after the package.
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        // The default is today's month and day in 1984, such as "Mar. 05 1984". The month text
        // follows the default locale.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("MMM. dd yyyy");
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(new Date());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1984);
        cal.set(Calendar.MONTH, mCal.get(Calendar.MONTH));
        cal.set(Calendar.DATE, mCal.get(Calendar.DATE));
        // A stored "key_date" always wins, and the default is rebuilt on each call.
        return sp.getString("key_date", simpleFormat.format(cal.getTime()));
    }

    /**
     * Gets the configured default path for saving images.
     *
     * @param c calling Context
     *
     * @return A String representing the absolute path to the save directory/
     */
    public static String getSavePath(Context c) {
        SharedPreferences sp = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);

        // Read once and cached in the static field. The Pictures directory is created only on this
        // first read.
        if (savePath == null) {
            File bp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!bp.exists()) bp.mkdirs();
            // A stored path wins over the public Pictures directory. The key must match the one
            // setSavePath writes.
            savePath = sp.getString("KEY_DEFAULT_SAVE_PATH", bp.getAbsolutePath());
        }
        return savePath;
    }

    /**
     * Saves the index of the current filter selected by the user.
     *
     * @param a      calling Activity
     * @param filter filter to save to preferences
     */
    public static void setFilterIndex(Activity a, int filter) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        // commit writes the value synchronously before returning.
        sp.edit().putInt("key_filter_index", filter).commit();
    }

    /**
     * Saves the date to the default shared preferences
     *
     * @param a    calling Activity
     * @param date new date to be set.
     */
    public static void setDate(Activity a, String date) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        sp.edit().putString("key_date", date).commit();
    }

    /**
     * Saves the configuration of whether or not the "SET DATE" field is visible.
     *
     * @param activity  calling Activity
     * @param showState new visibility as a boolean
     */
    public static void setShowDate(Activity activity, boolean showState) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        sp.edit().putBoolean("key_show_date", showState).commit();
    }

    /**
     * Sets the default path for images to be saved
     *
     * @param c    calling Context
     * @param path new save path
     */
    public static void setSavePath(Context c, String path) {
        SharedPreferences mySprefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        // The cache is updated immediately, so getSavePath sees the new path while apply writes in
        // the background.
        savePath = path;
        final SharedPreferences.Editor edit = mySprefs.edit();
        edit.putString("KEY_DEFAULT_SAVE_PATH", path);
        edit.apply();
    }


    /**
     * Gets the currently saved filter index
     * @param a calling Activity
     * @return The index of the currently selected filter.
     */
    public static int getFilterIndex(Activity a) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 0 when no filter was saved.
        return sp.getInt("key_filter_index", 0);
    }

    /**
     * Sets the title that appears on frames in the center of the screen when the field is not empty
     * @param a calling Activity
     * @param s new title
     */
    public static void setTitle(Activity a, String s) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        // An empty title stops the frame renderer from drawing it.
        sp.edit().putString("key_title", s).commit();
    }

    /**
     * Returns the text the was most recently entered in the title field.
     * @param a calling Activity
     */
    public static String getTitle(Activity a) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        // Defaults to "VHS 1984" until a title is saved.
        return sp.getString("key_title", "VHS 1984");
    }

    /**
     * Returns true if the date field is visible, false otherwise.
     * @param a calling Activity
     */
    public static boolean isShowDate(Activity a) {
        SharedPreferences sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE);

        // The date is shown by default.
        return sp.getBoolean("key_show_date", true);
    }
}
