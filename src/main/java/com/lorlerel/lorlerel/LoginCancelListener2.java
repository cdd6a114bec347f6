/*
 * Cancel-button handler for the login-required prompt of RateButtonClickListener. It cancels the
 * dialog, and the user stays on the page without rating.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoginCancelListener2 implements DialogInterface.OnClickListener {
	final RateButtonClickListener parent;
	LoginCancelListener2(RateButtonClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
