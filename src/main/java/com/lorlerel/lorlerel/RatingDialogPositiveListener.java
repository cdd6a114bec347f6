/*
 * Empty listener passed when creating the rating dialog's positive button; RateClickListener2 then
 * replaces that button's click handling.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingDialogPositiveListener implements DialogInterface.OnClickListener {
	final RateClickListener2 owner;
	RatingDialogPositiveListener(RateClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
