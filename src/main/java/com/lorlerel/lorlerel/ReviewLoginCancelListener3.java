/*
 * Cancel handler for the login-required prompt from ReviewButtonListener2; it cancels the prompt
 * without starting LoginActivity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * DiscoverEntertainmentDetailsActivity.java Listener for cancel button click
 */
class ReviewLoginCancelListener3 implements DialogInterface.OnClickListener {

	final ReviewButtonListener2 parent;

	ReviewLoginCancelListener3(ReviewButtonListener2 parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
