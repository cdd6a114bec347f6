/*
 * OK button of ReviewEditClickListener's offline notice; its body is empty, and the click closes
 * the non-cancelable alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewEditNoticeOkListener implements DialogInterface.OnClickListener {
	final ReviewEditClickListener owner;
	ReviewEditNoticeOkListener(ReviewEditClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
