/*
 * Login button handler that hides the keyboard, checks the email field and starts LoginTask only
 * when the email is well formed and a network is available. Otherwise it shows an alert explaining
 * why the login did not start.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginButtonListener implements View.OnClickListener {

	final LoginActivity activity;
	LoginButtonListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	public void onClick(View view) {
		
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.emailInput
				.getWindowToken(), 0);
		
		// errorMessage collects one line per problem, each ending in "\n". The empty-field and
		// bad-pattern cases exclude each other, so at most one line is added.
		activity.errorMessage = "";
		if (activity.emailInput.getText().length() == 0) {
			activity.errorMessage = activity.errorMessage + activity.getString(R.string.please_provide_email_) + "\n";
		} else if (!Patterns.EMAIL_ADDRESS.matcher(activity.emailInput.getText().toString()).matches()) {
			activity.errorMessage = activity.errorMessage + activity.getString(R.string.invalid_email_) + "\n";
		}

		if (activity.errorMessage.length() != 0) {
			// Drops the trailing "\n" so the alert text does not end with a blank line.
			activity.errorMessage = activity.errorMessage.substring(0, activity.errorMessage.length() - 1);
			AppUtils.showAlert(activity.getString(R.string.oops_), activity.errorMessage, activity.context);
		} else {
			if (!AppUtils.isNetworkAvailable(activity.context)) {
				AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.no_internet_connection_), activity.context);
			}else {
				new LoginTask(activity).execute(new Void[0]);
			}
		}
	}
}
