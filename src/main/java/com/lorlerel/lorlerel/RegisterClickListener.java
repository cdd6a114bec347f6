/*
 * Checks the registration form when the register button is clicked. A bad email shows an alert;
 * otherwise RegisterUserTask starts if the network is available, and a no-connection alert shows
 * if it is not.
 */
package com.lorlerel.lorlerel;

import android.util.Patterns;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegisterClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// selectedDateText serves here as a buffer of error lines, each ending in a newline.
		activity.selectedDateText = "";
		
		if (!Patterns.EMAIL_ADDRESS.matcher(activity.emailEditText.getText().toString()).matches()) {
			activity.selectedDateText += activity.getString(R.string.invalid_email_) + "\n";
		}
		
		if (activity.selectedDateText != "") {
			// The trailing newline is cut before the errors are shown, so "X\n" becomes "X".
			activity.selectedDateText = activity.selectedDateText.substring(0, activity.selectedDateText.length() - 1);
			AppUtils.showAlert(activity.getString(R.string.oops_), activity.selectedDateText, activity.context);
			
		} else {
			if (AppUtils.isNetworkAvailable(activity.context)) {
				new RegisterUserTask(activity).execute();
			} else {
				AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.no_internet_connection_), activity.context);
			}
		}
	}
}
