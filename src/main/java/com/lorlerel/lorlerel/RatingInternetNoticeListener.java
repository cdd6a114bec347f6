/*
 * OK handler for the no-internet notice from RatingDialogClickListener; the click only closes the
 * notice.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingInternetNoticeListener implements DialogInterface.OnClickListener {

	final RatingDialogClickListener parent;

	RatingInternetNoticeListener(RatingDialogClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		return;
	}
}
