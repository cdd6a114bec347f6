/*
 * OK handler for the server-fail dialog of InternetCheckTask2; empty, since the dialog closes
 * after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailDialogListener implements DialogInterface.OnClickListener {

	final InternetCheckTask2 owner;
	
	ServerFailDialogListener(InternetCheckTask2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
