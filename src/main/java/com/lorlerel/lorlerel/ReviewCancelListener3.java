/*
 * Cancel handler for the review text dialog from ReviewButtonListener2; it cancels the dialog and
 * sends nothing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewCancelListener3 implements DialogInterface.OnClickListener {

	final ReviewButtonListener2 parent;

	ReviewCancelListener3(ReviewButtonListener2 parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
