/*
 * Placeholder for the re-rating dialog's positive button; RatingSubmitListener3 replaces its click
 * handling once the dialog is shown.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingDialogConfirmListener implements DialogInterface.OnClickListener {

	final RatingDialogClickListener parent;

	RatingDialogConfirmListener(RatingDialogClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		// No action required
	}
}
