/*
 * Handles OK on the accommodation no-network notice; it does nothing, and the dialog dismisses
 * itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationOkListener implements android.content.DialogInterface.OnClickListener {

	final AccommodationClickListener clickListener;
	
	AccommodationOkListener(AccommodationClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
}
