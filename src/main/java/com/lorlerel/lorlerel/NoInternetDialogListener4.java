/*
 * Listener for the OK button of the no-internet alert that ConnectionCheckTask7 shows, kept with
 * that task as owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetDialogListener4 implements DialogInterface.OnClickListener {

	final ConnectionCheckTask7 owner;
	NoInternetDialogListener4(ConnectionCheckTask7 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
