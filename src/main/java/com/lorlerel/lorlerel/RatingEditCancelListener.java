/*
 * Cancel button of RatingEditClickListener2's edit-rating dialog, which is not cancelable any
 * other way; it cancels the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingEditCancelListener implements DialogInterface.OnClickListener {
	final RatingEditClickListener2 owner;
	RatingEditCancelListener(RatingEditClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
