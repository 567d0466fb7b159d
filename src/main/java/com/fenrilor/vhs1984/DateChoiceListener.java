/*
 * Handles a button press in the date dialog for a video file. Index 1 opens a date picker seeded
 * from the stored date, and any other index passes initialDate straight to the activity's
 * whenPickAnotherDate. The picker's DateSetListener reads format, activity and file from this
 * object to report the edited date.
 */
package com.fenrilor.vhs1984;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateChoiceListener implements DialogInterface.OnClickListener {
    final String initialDate;
    final SimpleDateFormat format;
    final CameraFilterActivity activity;
    final File file;

    DateChoiceListener(CameraFilterActivity cameraFilterActivity, String date, SimpleDateFormat simpleDateFormat, File videoFile) {
        activity = cameraFilterActivity;
        initialDate = date;
        format = simpleDateFormat;
        file = videoFile;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 1) {
            Date date;
            try {
                // If the stored date does not parse with format, the picker is seeded with the
                // current date instead.
                date = format.parse(PreferenceStore.getDate(activity));
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so it is
            // passed unchanged.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dp = new DatePickerDialog(activity, new DateSetListener(this, c), year, month, day);
            dp.show();
        } else {
            activity.whenPickAnotherDate(file, initialDate);
        }
        // Dismissal happens in both branches; the date picker is a separate dialog and stays open.
        dialogInterface.dismiss();
    }
}
