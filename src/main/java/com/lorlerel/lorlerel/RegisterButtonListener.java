/*
 * Register button handler on the login screen that hides the keyboard and opens
 * RegistrationActivity with startActivityForResult and request code 110. The registration result
 * is therefore delivered back to LoginActivity.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RegisterButtonListener implements View.OnClickListener {

	final LoginActivity activity;
	RegisterButtonListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	public void onClick(View view) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.emailInput.getWindowToken(), 0);
		
		Intent intent = new Intent(activity.context, RegistrationActivity.class);
		activity.startActivityForResult(intent, 110);
	}
}
