/*
 * Empties the email, gender, country and date-of-birth fields of the shared RegistrationActivity
 * when clicked.
 */
package com.lorlerel.lorlerel;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	ClearClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emailEditText.setText("");
		activity.genderView.setText("");
		activity.countryView.setText("");
		// An empty date makes DateClickListener open the picker at its default date on the next
		// click.
		activity.dateOfBirthView.setText("");
	}
	
}
