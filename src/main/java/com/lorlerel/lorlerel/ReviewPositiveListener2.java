/*
 * Empty listener used to create the review dialog's positive button; ReviewClickListener later
 * swaps in ReviewSubmitClickListener3.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewPositiveListener2 implements DialogInterface.OnClickListener {
	final ReviewClickListener owner;
	ReviewPositiveListener2(ReviewClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
