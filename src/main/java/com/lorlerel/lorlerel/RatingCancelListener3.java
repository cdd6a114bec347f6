/*
 * Cancel button of the new-rating dialog; closes it without submitting.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingCancelListener3 implements DialogInterface.OnClickListener {

	final RateClickListener owner;
	
	RatingCancelListener3(RateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
	
}
