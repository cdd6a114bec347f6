/*
 * OK handler for the no-internet notice from PrefilledReviewListener; it does nothing, so the
 * click only closes the notice.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PrefilledInternetNoticeListener implements DialogInterface.OnClickListener {

	final PrefilledReviewListener parent;

	PrefilledInternetNoticeListener(PrefilledReviewListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		return;
	}
}
