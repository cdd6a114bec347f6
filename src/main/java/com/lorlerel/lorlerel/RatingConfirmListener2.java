/*
 * Empty positive-button handler of the new-rating dialog; RatingSubmitClickListener takes over
 * that button after show().
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingConfirmListener2 implements DialogInterface.OnClickListener {

	final RateClickListener owner;
	
	RatingConfirmListener2(RateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
