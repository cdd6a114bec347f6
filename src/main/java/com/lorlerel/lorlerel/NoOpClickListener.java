/*
 * Dialog button listener whose click does nothing, leaving the dialog's own button handling to
 * close it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	final HotspotFragment fragment;

	NoOpClickListener(HotspotFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Do nothing but close the dialog
	}
}
