/*
 * Date picker callback: it writes the chosen day into the click handler's calendar, formats it
 * with the handler's format, shows it in the handler's text view, saves it as the date preference
 * and refreshes the filter state.
 */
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
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // Months are zero-based in both DatePickerDialog and Calendar, so month passes through
    // unchanged. March arrives as 2.
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    // Time-of-day fields keep whatever the calendar already held; only the year, month and day
    // change.
    Date newDate = calendar.getTime();

    String date = owner.format.format(newDate);
    owner.view.setText(date);
    PreferenceStore.setDate(owner.activity, date);
    owner.activity.updateFilterState();
  }
}
