/*
 * OK-button handler for the no-internet notice from EditRateClickListener; its empty body leaves
 * only the dialog's default closing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditInternetNoticeListener implements DialogInterface.OnClickListener {
	final EditRateClickListener parent;
	EditInternetNoticeListener(EditRateClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
