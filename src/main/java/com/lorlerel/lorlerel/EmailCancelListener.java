/*
 * Negative button of the email confirmation built by EmailClickListener2. It only cancels the
 * dialog, so no mail app is opened.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class EmailCancelListener implements OnClickListener {
	
	final EmailClickListener2 parent;
	
	EmailCancelListener(EmailClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
	}
}
