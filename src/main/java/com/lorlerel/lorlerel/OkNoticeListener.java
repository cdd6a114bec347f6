/*
 * Button handler for the no-internet notice. Its click does nothing beyond the dialog's own
 * dismissal on button press.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OkNoticeListener implements DialogInterface.OnClickListener {

	final RatingClickListener parent;

	OkNoticeListener(RatingClickListener ratingClickListener) {
		parent = ratingClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
