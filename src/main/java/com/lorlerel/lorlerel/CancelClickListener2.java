/*
 * Dialog button handler that cancels the dialog it belongs to, and keeps a reference to the
 * listener that created it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelClickListener2 implements
		android.content.DialogInterface.OnClickListener {
	final CallClickListener3 owner;

	CancelClickListener2(CallClickListener3 callclicklistener) {
		super();
		owner = callclicklistener;
	}

	public void onClick(DialogInterface dialog, int id) {

		dialog.cancel();

	}

}
