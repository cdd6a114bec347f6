/*
 * Cancel button of the rating dialog; since that dialog is not cancelable, this is its way to
 * close without rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingDialogCancelListener2 implements DialogInterface.OnClickListener {
	final RateClickListener2 owner;
	RatingDialogCancelListener2(RateClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
