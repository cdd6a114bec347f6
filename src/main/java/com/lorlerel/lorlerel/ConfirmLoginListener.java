/*
 * Login screen click handler that hides the soft keyboard, records the user as logged in and
 * finishes the activity with RESULT_OK, so its caller receives a success result.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ConfirmLoginListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	ConfirmLoginListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	public void onClick(View view) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
		// Writes the same "userLogin" key that StartupRunnable reads on a later launch to decide
		// whether to open the login screen.
		PreferenceUtil.putBoolean(activity.context, "userLogin", true);
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
