/*
 * OK handler for the no-results dialog from InformationLoadTask; clicking does nothing beyond the
 * dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final InformationLoadTask owner;

	NoResultDialogListener(InformationLoadTask informationloadtask) {
		super();
		owner = informationloadtask;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}

}
