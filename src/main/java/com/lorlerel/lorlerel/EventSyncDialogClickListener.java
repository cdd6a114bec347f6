/*
 * OK-button handler for the event sync failure alert; onClick is empty, so pressing the button
 * only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

	class EventSyncDialogClickListener implements DialogInterface.OnClickListener {
		final EventSyncTask task;

		EventSyncDialogClickListener(EventSyncTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	}
