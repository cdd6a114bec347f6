/*
 * OK-button handler for the offline notice raised by CategorySpinnerListener; pressing it only
 * lets the alert close and leaves the selection as it is.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CategorySpinnerCancelListener implements DialogInterface.OnClickListener {
	
	final CategorySpinnerListener listener;

	CategorySpinnerCancelListener(CategorySpinnerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
