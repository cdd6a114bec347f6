/*
 * Listener for the OK button of the internet notice that EntertainmentItemClickListener shows,
 * kept with that listener as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ItemClickDialogListener implements DialogInterface.OnClickListener {

	final EntertainmentItemClickListener owner;
	ItemClickDialogListener(EntertainmentItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
