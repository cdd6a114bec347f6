/*
 * Button handler for the alert ConnectionCheckTask shows when the server check fails; it keeps the
 * task and acts on no click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionFailDialogListener implements DialogInterface.OnClickListener {
	final ConnectionCheckTask task;
	
	ConnectionFailDialogListener(ConnectionCheckTask task) {
		this.task = task;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
		
	}

}
