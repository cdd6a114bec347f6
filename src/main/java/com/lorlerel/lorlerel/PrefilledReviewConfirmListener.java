/*
 * Placeholder for the review dialog's positive button; PrefilledReviewSubmitListener replaces the
 * button's click handling once the dialog is shown.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PrefilledReviewConfirmListener implements DialogInterface.OnClickListener {

	final PrefilledReviewListener parent;

	PrefilledReviewConfirmListener(PrefilledReviewListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Do nothing
	}
}
