/*
 * OK handler for the no-internet notice from ReviewButtonListener2; the click only closes the
 * notice.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewInternetNoticeListener2 implements DialogInterface.OnClickListener {

	final ReviewButtonListener2 parent;

	ReviewInternetNoticeListener2(ReviewButtonListener2 parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		return;
	}
}
