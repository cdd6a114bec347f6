package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingEditConfirmListener implements DialogInterface.OnClickListener {

	final RatingEditClickListener parent;

	RatingEditConfirmListener(RatingEditClickListener ratingEditClickListener) {
		parent = ratingEditClickListener;
	}

	/**
	 * Left empty because the positive button's listener is replaced after show(), so a check runs
	 * before the dialog closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
    	// do nothing because of overriding further below
    	// so that when pressed, a check is done before completing the dialog
        
    }
}
