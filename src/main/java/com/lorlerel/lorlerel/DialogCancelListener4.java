/*
 * Dialog button handler that cancels the dialog it is attached to, which fires any cancel listener
 * and then dismisses it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DialogCancelListener4 implements DialogInterface.OnClickListener {
	final ContactVerificationTask owner;
	DialogCancelListener4(ContactVerificationTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
