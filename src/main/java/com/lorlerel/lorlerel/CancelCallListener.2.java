package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelCallListener implements DialogInterface.OnClickListener {
	final ContactCallClickListener listener;

	CancelCallListener(ContactCallClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
