/*
 * Takes the time chosen in a radial time picker, combines it with the year, month and day fixed at
 * construction, and writes the formatted result into the activity's date-time field, which it
 * reaches through the owner chain.
 */
package com.lorlerel.lorlerel;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.util.Calendar;

class DateTimeSetListener implements com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener {

	final int year, month, day;
	final DatePickedListener owner;

	DateTimeSetListener(DatePickedListener owner, int year_, int month_, int day) {
		this.owner = owner;
		year = year_;
		month = month_;
		this.day = day;
	}

	@Override
	public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.set reads month as zero-based and leaves the seconds and milliseconds from
		// getInstance untouched, so the text shows only the picked fields if the format omits
		// seconds.
		calendar.set(year, month, day, hour, minute);

		this.owner.owner.activity.etDateTime.setText(this.owner.owner.activity.dateTimeFormat.format(calendar.getTime()));
	}

}
