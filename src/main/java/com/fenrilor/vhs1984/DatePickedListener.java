package com.fenrilor.vhs1984;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.util.Calendar;
import java.util.Date;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  final DatePickerClickListener owner;
  final Calendar calendar;

  DatePickedListener(DatePickerClickListener owner, Calendar calendar) {
    this.owner = owner;
    this.calendar = calendar;
  }

  @Override
  public void onDateSet(DatePicker p0, int p1, int p2, int p3) {
    // Months are zero-based in both DatePickerDialog and Calendar, so p2 passes through unchanged.
    // March arrives as 2.
    calendar.set(Calendar.YEAR, p1);
    calendar.set(Calendar.MONTH, p2);
    calendar.set(Calendar.DAY_OF_MONTH, p3);

    // This calendar was built from the stored date, so its time of day carries over.
    Date newDate = calendar.getTime();

    String date = owner.format.format(newDate);
    owner.view.setText(date);
    // The formatted string is shown, stored, then used to refresh the filter, in that order.
    PreferenceStore.setDate(owner.activity, date);
    owner.activity.updateFilterState();
  }
}
