/*
 * Opens the date-of-birth picker on the shared RegistrationActivity. It starts at the date already
 * shown or, when none is shown, at today's date fifteen years back.
 */
package com.lorlerel.lorlerel;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.StringTokenizer;

class DateClickListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	DateClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String selectedDate = activity.dateOfBirthView.getText().toString();
		// The text is expected in day/month/year form, as DateSetListener writes it, and is split
		// on the slashes.
		if (selectedDate != null && !selectedDate.equals("")) {
			StringTokenizer tokens = new StringTokenizer(selectedDate, "/");
			String day = tokens.nextToken();
			String month = tokens.nextToken();
			String year = tokens.nextToken();
			
			// The picker counts months from zero, so "5/3/1990" opens on year 1990, month index 2,
			// day 5.
			activity.datePickerDialog = new DatePickerDialog(activity.context, new DateSetListener(activity), Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
			activity.datePickerDialog.updateDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
			
		} else {
			Calendar cal = Calendar.getInstance();
			
			// With no date shown, an existing dialog is reused and only moved back to the default
			// date.
			if (activity.datePickerDialog == null) {
				activity.datePickerDialog = new DatePickerDialog(activity.context, new DateSetListener(activity), cal.get(Calendar.YEAR) - 15, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			}
			
			activity.datePickerDialog.updateDate(cal.get(Calendar.YEAR) - 15, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		}
		activity.datePickerDialog.show();
	}
}
