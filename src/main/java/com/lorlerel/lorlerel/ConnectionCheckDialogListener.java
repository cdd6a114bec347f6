/*
 * Button handler for the alert ConnectionCheckTask shows when no network is active; it keeps the
 * task reference and acts on no click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionCheckDialogListener implements DialogInterface.OnClickListener {
	final ConnectionCheckTask task;
	
	ConnectionCheckDialogListener(ConnectionCheckTask task) {
		this.task = task;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
		
	}

}
