package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Negative button of the no-local-data dialog. Clicking it only dismisses the dialog.
 */
class CancelDialogListener3 implements DialogInterface.OnClickListener {
	
	final LocalHotspotLoadTask task;
	
	CancelDialogListener3(LocalHotspotLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
		
	}

}
