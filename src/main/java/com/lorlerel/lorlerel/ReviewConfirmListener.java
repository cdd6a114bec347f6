/*
 * Placeholder for the review dialog's positive button; ReviewSubmitListener takes over its clicks
 * after the dialog is shown.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewConfirmListener implements DialogInterface.OnClickListener {

	final ReviewButtonListener2 parent;

	ReviewConfirmListener(ReviewButtonListener2 parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Do nothing
	}
}
