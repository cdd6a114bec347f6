/*
 * Cancel handler for the prefilled review dialog; cancelling closes the dialog without sending the
 * edited text.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PrefilledReviewCancelListener implements DialogInterface.OnClickListener {

	final PrefilledReviewListener parent;

	PrefilledReviewCancelListener(PrefilledReviewListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
