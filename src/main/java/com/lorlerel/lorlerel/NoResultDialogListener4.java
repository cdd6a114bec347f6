/*
 * OK handler for the no-result dialog of AccommodationLoadTask; empty, as the dialog closes itself
 * after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultDialogListener4 implements DialogInterface.OnClickListener {

	final AccommodationLoadTask owner;
	
	NoResultDialogListener4(AccommodationLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
