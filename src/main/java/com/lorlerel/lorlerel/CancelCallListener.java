/*
 * Negative-button handler for a call confirmation dialog; each constructor sets exactly one of the
 * two fields and leaves the other null.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelCallListener implements DialogInterface.OnClickListener {
	
	final CallClickListener clickListener;
	final ContactCallClickListener listener;

	CancelCallListener(CallClickListener clickListener) {
		this.clickListener = clickListener;
		this.listener = null;
	}

	CancelCallListener(ContactCallClickListener listener) {
		this.clickListener = null;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// cancel() also notifies the dialog's cancel listener, if one is set.
		dialog.cancel();
	}
}
