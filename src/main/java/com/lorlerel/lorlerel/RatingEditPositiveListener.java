/*
 * Empty listener given when building the edit-rating dialog's positive button, whose clicks
 * RatingEditClickListener2 later routes to RatingEditSubmitClickListener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingEditPositiveListener implements DialogInterface.OnClickListener {
	final RatingEditClickListener2 owner;
	RatingEditPositiveListener(RatingEditClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
