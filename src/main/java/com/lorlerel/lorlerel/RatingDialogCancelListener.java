/*
 * Cancel handler for the re-rating dialog from RatingDialogClickListener; it cancels the dialog
 * without sending a rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingDialogCancelListener implements DialogInterface.OnClickListener {

	final RatingDialogClickListener parent;

	RatingDialogCancelListener(RatingDialogClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
