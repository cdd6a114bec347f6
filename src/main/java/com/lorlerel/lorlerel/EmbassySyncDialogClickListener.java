/*
 * OK-button handler for the embassy sync failure alert; onClick is empty, so pressing the button
 * only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

	class EmbassySyncDialogClickListener implements DialogInterface.OnClickListener {
		final EmbassySyncTask task;

		EmbassySyncDialogClickListener(EmbassySyncTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	}
