/*
 * Negative-button handler for the entertainment no-data dialog; it does nothing, and AlertDialog
 * closes itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentCancelListener implements android.content.DialogInterface.OnClickListener {

	final EntertainmentClickListener clickListener;
	
	EntertainmentCancelListener(EntertainmentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}

}
