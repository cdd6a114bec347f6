/*
 * Listener for the OK button of the internet notice that InternetToggleListener shows, kept with
 * that listener as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CheckedDialogListener implements DialogInterface.OnClickListener {

	final InternetToggleListener owner;
	CheckedDialogListener(InternetToggleListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
