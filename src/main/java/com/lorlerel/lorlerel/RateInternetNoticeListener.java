package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * DiscoverEntertainmentDetailsActivity.java Listen to Internet Notice Dialog OK Button
 */
class RateInternetNoticeListener implements DialogInterface.OnClickListener {

	final RateButtonListener parent;

	RateInternetNoticeListener(RateButtonListener parent) {
		this.parent = parent;
	}

	/**
	 * Nothing to do here; the OK button dismisses the offline notice by default.
	 */
	public void onClick(DialogInterface dialog, int id) {
		return;
	}

}
