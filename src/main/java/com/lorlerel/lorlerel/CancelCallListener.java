package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Cancels the call confirmation dialog without dialling.
 */
class CancelCallListener implements DialogInterface.OnClickListener {
	
	final CallClickListener clickListener;

	CancelCallListener(CallClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
