/*
 * Listener for the OK button of the internet notice that PullLoadListener shows, kept with that
 * listener as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionDialogListener implements DialogInterface.OnClickListener {

	final PullLoadListener owner;
	ConnectionDialogListener(PullLoadListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
