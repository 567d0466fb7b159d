/*
 * Writes the date chosen in the picker into the calendar captured by DateChoiceListener, formats
 * it with that listener's format and hands the string and its file to the activity.
 */
package com.fenrilor.vhs1984;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final Calendar calendar;
    final DateChoiceListener owner;

    DateSetListener(DateChoiceListener dateChoiceListener, Calendar pickedCalendar) {
        owner = dateChoiceListener;
        calendar = pickedCalendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only year, month and day are replaced; any time of day parsed from the stored date stays
        // in calendar.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = calendar.getTime();
        String modifiedDate = owner.format.format(date);
        owner.activity.whenPickAnotherDate(owner.file, modifiedDate);
    }
}
