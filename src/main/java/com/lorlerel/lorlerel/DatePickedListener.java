package com.lorlerel.lorlerel;

import java.util.Calendar;

class DatePickedListener
    implements com.fourmob.datetimepicker.date.e
{

    final AirportLimoDateClickListener owner;
    final Calendar calendar;

    DatePickedListener(AirportLimoDateClickListener airportlimodateclicklistener, Calendar calendar1)
    {
        owner = airportlimodateclicklistener;
        calendar = calendar1;
    }

    @Override
    public void a(com.fourmob.datetimepicker.date.b dialog, int i, int j, int k)
    {
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the time picker opens at the
        // calendar's time. The picked date travels in the new listener.
        owner.activity.timePickerDialog = com.sleepbot.datetimepicker.time.l.a(new DateTimeSetListener(this, i, j, k), calendar.get(11), calendar.get(12), false, true);
        owner.activity.timePickerDialog.a(false);
        owner.activity.timePickerDialog.show(owner.activity.getSupportFragmentManager(), owner.activity.timePickerTag);
    }
}
