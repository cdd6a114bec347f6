/*
 * Cancel-button handler for the edit-rating dialog. It cancels the dialog, which was built
 * non-cancelable.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditRateCancelListener implements DialogInterface.OnClickListener {
	final EditRateClickListener parent;
	EditRateCancelListener(EditRateClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
