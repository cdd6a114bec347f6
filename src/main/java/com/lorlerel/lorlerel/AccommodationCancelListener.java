/*
 * Negative-button handler for the accommodation no-data dialog; it does nothing, and AlertDialog
 * closes itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationCancelListener implements android.content.DialogInterface.OnClickListener {

	final AccommodationClickListener clickListener;
	
	AccommodationCancelListener(AccommodationClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
	
}
