/*
 * OK-button handler for the entertainment sync failure alert; onClick is empty, so pressing the
 * button only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

	class EntertainmentSyncDialogClickListener implements DialogInterface.OnClickListener {
		final EntertainmentSyncTask task;

		EntertainmentSyncDialogClickListener(EntertainmentSyncTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	}
