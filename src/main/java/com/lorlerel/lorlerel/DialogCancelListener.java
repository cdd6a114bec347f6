/*
 * Neutral-button handler for the country dialog that only cancels the dialog; the owner reference
 * is kept but not read.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final CountryPickerClickListener2 owner;
	
	DialogCancelListener(CountryPickerClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
