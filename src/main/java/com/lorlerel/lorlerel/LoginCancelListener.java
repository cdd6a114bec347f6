/*
 * Handles a dialog button by cancelling the dialog it was clicked in, which dismisses it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {

	final RatingClickListener parent;

	LoginCancelListener(RatingClickListener ratingClickListener) {
		parent = ratingClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
