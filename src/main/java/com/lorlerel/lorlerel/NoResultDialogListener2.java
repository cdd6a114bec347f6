/*
 * OK button of BusNoSearchTask's no-result alert. Its empty body leaves closing to the alert
 * itself, which dismisses on any button.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoResultDialogListener2 implements OnClickListener {

	final BusNoSearchTask task;

	NoResultDialogListener2(BusNoSearchTask task) {

		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
