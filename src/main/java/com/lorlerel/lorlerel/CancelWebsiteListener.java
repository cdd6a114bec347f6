/*
 * Dialog button handler that only cancels the dialog it belongs to, closing it with no other
 * action.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelWebsiteListener implements DialogInterface.OnClickListener {
	final WebsiteClickListener listener;

	CancelWebsiteListener(WebsiteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
