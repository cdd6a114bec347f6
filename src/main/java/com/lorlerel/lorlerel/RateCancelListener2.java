/*
 * Cancel-button handler for the new-rating dialog. Since that dialog is non-cancelable, this is
 * the only way out besides a valid rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RateCancelListener2 implements DialogInterface.OnClickListener {
	final RateButtonClickListener parent;
	RateCancelListener2(RateButtonClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
