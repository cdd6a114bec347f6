/*
 * Ends the trip planner activity when the OK button of the server connection failure alert is
 * pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener{

	final ServerConnectionCheckTask task;

	FinishActivityListener (ServerConnectionCheckTask task) {
		this.task=task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
