/*
 * OK handler for the no-internet dialog of InternetCheckTask2; empty, as the dialog closes itself
 * after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetDialogListener2 implements DialogInterface.OnClickListener {

	final InternetCheckTask2 owner;
	
	NoInternetDialogListener2(InternetCheckTask2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
