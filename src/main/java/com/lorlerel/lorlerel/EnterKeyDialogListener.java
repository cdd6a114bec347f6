/*
 * Listener for the OK button of the internet notice that EnterKeyListener shows, kept with that
 * listener as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EnterKeyDialogListener implements DialogInterface.OnClickListener {

	final EnterKeyListener owner;
	EnterKeyDialogListener(EnterKeyListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
