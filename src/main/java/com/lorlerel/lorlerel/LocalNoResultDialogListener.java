/*
 * OK handler for the local no-result dialog; empty, because AlertDialog closes after the button
 * click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LocalNoResultDialogListener implements DialogInterface.OnClickListener {

	final LocalAccommodationLoadTask owner;
	
	LocalNoResultDialogListener(LocalAccommodationLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
