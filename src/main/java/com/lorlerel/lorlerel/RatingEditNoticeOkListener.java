/*
 * OK handler for RatingEditClickListener2's offline notice; its body is empty, and the alert
 * closes on the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingEditNoticeOkListener implements DialogInterface.OnClickListener {
	final RatingEditClickListener2 owner;
	RatingEditNoticeOkListener(RatingEditClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
