/*
 * Listener for the OK button of the internet notice that ActivityClickListener shows, kept with
 * that listener as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ButtonDialogListener implements DialogInterface.OnClickListener {

	final ActivityClickListener owner;
	ButtonDialogListener(ActivityClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
