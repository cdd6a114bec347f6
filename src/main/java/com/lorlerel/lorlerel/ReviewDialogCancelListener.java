/*
 * Cancel button of the review text dialog; cancelling drops whatever was typed without starting
 * ShopReviewTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewDialogCancelListener implements DialogInterface.OnClickListener {
	final ReviewClickListener owner;
	ReviewDialogCancelListener(ReviewClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
