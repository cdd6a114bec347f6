/*
 * Cancel button of ReviewEditClickListener's edit-review dialog; it cancels the dialog without
 * starting ShopReviewTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewEditCancelListener implements DialogInterface.OnClickListener {
	final ReviewEditClickListener owner;
	ReviewEditCancelListener(ReviewEditClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
