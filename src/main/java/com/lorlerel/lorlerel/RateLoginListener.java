/*
 * Login handler for the rating prompt: it starts LoginActivity for a result under request code
 * 100, and the result returns to the details activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * DiscoverEntertainmentDetailsActivity.java Listener for login button click
 */
class RateLoginListener implements DialogInterface.OnClickListener {

	final RateButtonListener parent;

	RateLoginListener(RateButtonListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		Intent login_intent = new Intent(parent.activity.context, LoginActivity.class);

		parent.activity.startActivityForResult(login_intent, 100);
	}
}
