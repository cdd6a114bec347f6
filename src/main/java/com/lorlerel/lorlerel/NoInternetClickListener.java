/*
 * OK-button listener for ConnectionCheckTask10's no-network dialog; a click leaves only the
 * dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetClickListener implements DialogInterface.OnClickListener {
    final ConnectionCheckTask10 task;

	NoInternetClickListener(ConnectionCheckTask10 task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
