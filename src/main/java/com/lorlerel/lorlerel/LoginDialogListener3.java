/*
 * Login-button handler for the login-required prompt. It opens LoginActivity for a result with
 * request code 100, and the details activity receives that result when login returns.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener3 implements DialogInterface.OnClickListener {
	final RateButtonClickListener parent;
	LoginDialogListener3(RateButtonClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent(parent.activity.context,LoginActivity.class);
		parent.activity.startActivityForResult(intent,100);
	}
}
