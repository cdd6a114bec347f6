/*
 * Cancel-button handler for a dialog tied to VerifyContactTask; clicking cancels the dialog, which
 * also fires any cancel listener it carries.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelDialogListener5 implements DialogInterface.OnClickListener {

	final VerifyContactTask parent;

	CancelDialogListener5(VerifyContactTask verify_contact_task) {
		this.parent = verify_contact_task;
	}

	/**
	 * Cancel button onClick method
	 */
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
