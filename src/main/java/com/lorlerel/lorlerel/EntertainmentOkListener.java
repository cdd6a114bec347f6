/*
 * Handles OK on the entertainment no-network notice; it does nothing, and the dialog dismisses
 * itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentOkListener implements android.content.DialogInterface.OnClickListener {

	final EntertainmentClickListener clickListener;
	
	EntertainmentOkListener(EntertainmentClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}

}
