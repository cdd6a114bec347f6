/*
 * Cancel button handler for the rating dialog. It cancels the dialog without submitting any
 * rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingCancelListener implements DialogInterface.OnClickListener {

	final RatingClickListener parent;

	RatingCancelListener(RatingClickListener ratingClickListener) {
		parent = ratingClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		dialog.cancel();
	}
}
