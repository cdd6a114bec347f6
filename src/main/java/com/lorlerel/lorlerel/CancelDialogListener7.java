/*
 * Negative-button handler for RateClickListener2's login prompt; pressing it cancels the prompt
 * and nothing more.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelDialogListener7 implements DialogInterface.OnClickListener {
	final RateClickListener2 owner;
	CancelDialogListener7(RateClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
