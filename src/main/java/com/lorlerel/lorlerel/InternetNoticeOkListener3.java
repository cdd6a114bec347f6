/*
 * OK-button handler for the no-internet notice from RateButtonClickListener; its empty body leaves
 * only the dialog's default closing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeOkListener3 implements DialogInterface.OnClickListener {
	final RateButtonClickListener parent;
	InternetNoticeOkListener3(RateButtonClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
