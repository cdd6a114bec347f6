/*
 * Cancel button of the login-required rate prompt; closes it without opening the login screen.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RateCancelClickListener implements DialogInterface.OnClickListener {

	final RateClickListener owner;
	
	RateCancelClickListener(RateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
	
}
