/*
 * Dialog button listener that cancels its dialog; HotspotFragment uses it as the search dialog's
 * negative button.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final HotspotFragment fragment;

	CancelClickListener(HotspotFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
