/*
 * Negative-button handler of the edit-rating dialog; cancel closes it without submitting a rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditRatingCancelListener implements DialogInterface.OnClickListener {

	final EditRatingClickListener owner;
	
	EditRatingCancelListener(EditRatingClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
	
}
