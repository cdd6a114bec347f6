/*
 * OK-button listener for ConnectionCheckTask10's server-failure dialog; a click leaves only the
 * dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailClickListener implements DialogInterface.OnClickListener {
    final ConnectionCheckTask10 task;

	ServerFailClickListener(ConnectionCheckTask10 task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
