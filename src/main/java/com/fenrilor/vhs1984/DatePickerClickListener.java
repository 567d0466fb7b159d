/*
 * Click handler that opens a date picker preset to the stored date preference and passes the
 * result to DatePickedListener, which shares this object's activity, format and text view.
 */
package com.fenrilor.vhs1984;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {
  final CameraFilterActivity activity;
  final SimpleDateFormat format;
  final TextView view;

  DatePickerClickListener(CameraFilterActivity activity, SimpleDateFormat format, TextView view) {
    this.activity = activity;
    this.format = format;
    this.view = view;
  }

  @Override
  public void onClick(View p0) {
    // Starts at the current time, so a stored date that cannot be parsed leaves the picker on
    // today.
    Date d = new Date();
    try {
      d = format.parse(PreferenceStore.getDate(activity));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // This same Calendar goes to DatePickedListener, which edits it in place when a day is picked.
    Calendar mcurrentDate = Calendar.getInstance();
    mcurrentDate.setTime(d);

    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog mDatePicker =
        new DatePickerDialog(activity, new DatePickedListener(this, mcurrentDate),
            mYear, mMonth, mDay);
    mDatePicker.show();
  }
}
