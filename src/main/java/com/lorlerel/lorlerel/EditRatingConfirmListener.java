/*
 * Empty positive-button handler of the edit-rating dialog; submission runs in
 * EditRatingSubmitClickListener, which takes over that button after show().
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditRatingConfirmListener implements DialogInterface.OnClickListener {

	final EditRatingClickListener owner;
	
	EditRatingConfirmListener(EditRatingClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
