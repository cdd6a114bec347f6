/*
 * Cancel handler for the login-required prompt from RateButtonListener; it cancels the prompt and
 * starts no login.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * DiscoverEntertainmentDetailsActivity.java Listener for cancel button click
 */
class RateCancelListener implements DialogInterface.OnClickListener {

	final RateButtonListener parent;

	RateCancelListener(RateButtonListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
