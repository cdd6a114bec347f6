/*
 * Negative-button handler for the no-data dialog shown by LocalHotspotLoadTask; the alert closes
 * itself once the button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final LocalHotspotLoadTask task;

	CancelDialogListener(LocalHotspotLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
