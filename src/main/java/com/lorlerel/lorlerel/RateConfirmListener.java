/*
 * Placeholder for the rating dialog's positive button; RateSubmitListener takes over its clicks
 * after the dialog is shown.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RateConfirmListener implements DialogInterface.OnClickListener {

	final RateButtonListener parent;

	RateConfirmListener(RateButtonListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Do nothing
	}
}
