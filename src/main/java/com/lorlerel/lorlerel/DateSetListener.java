/*
 * Receives the date chosen in the picker, writes it to the date-of-birth view as day/month/year
 * and hides the shared dialog.
 */
package com.lorlerel.lorlerel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final RegistrationActivity activity;

	DateSetListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear + 1, because of January = 0
		activity.dateOfBirthView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
		activity.datePickerDialog.hide();
	}
}
