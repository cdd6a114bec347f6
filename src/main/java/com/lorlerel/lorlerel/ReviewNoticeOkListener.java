/*
 * OK button of ReviewClickListener's offline notice; its body is empty, and the click closes the
 * alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewNoticeOkListener implements DialogInterface.OnClickListener {
	final ReviewClickListener owner;
	ReviewNoticeOkListener(ReviewClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
