package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingConfirmListener implements DialogInterface.OnClickListener {

	final RatingClickListener parent;

	RatingConfirmListener(RatingClickListener ratingClickListener) {
		parent = ratingClickListener;
	}

	/**
	 * Left empty because the positive button's listener is replaced after show(). A rating check
	 * then decides whether the dialog closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// do nothing because of overriding further below
		// so that when pressed, a check is done before completing the dialog

	}
}
