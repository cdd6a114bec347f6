/*
 * Cancel handler for the rating-bar dialog from RateButtonListener; it cancels the dialog,
 * discarding the chosen rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnClickListener {

	final RateButtonListener parent;

	RateDialogCancelListener(RateButtonListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
