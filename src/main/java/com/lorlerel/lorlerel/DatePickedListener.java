/*
 * Second step of a date-then-time pick: once a date is chosen it opens a time picker whose
 * listener carries that date forward.
 */
package com.lorlerel.lorlerel;

import java.util.Calendar;

class DatePickedListener
    implements com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener
{

    final AirportLimoDateClickListener owner;
    final Calendar calendar;

    DatePickedListener(AirportLimoDateClickListener airportlimodateclicklistener, Calendar calendar1)
    {
        owner = airportlimodateclicklistener;
        calendar = calendar1;
    }

    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog dialog, int i, int j, int k)
    {
        // The picker starts at the calendar's hour of day (field 11) and minute (field 12), while
        // i, j and k, the picked year, month and day, go to DateTimeSetListener to be combined
        // with the time.
        owner.activity.timePickerDialog = com.sleepbot.datetimepicker.time.TimePickerDialog.newInstance(new DateTimeSetListener(this, i, j, k), calendar.get(11), calendar.get(12), false, true);
        owner.activity.timePickerDialog.setVibrate(false);
        owner.activity.timePickerDialog.show(owner.activity.getSupportFragmentManager(), owner.activity.timePickerTag);
    }
}
