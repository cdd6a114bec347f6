/*
 * Login button of RateClickListener2's login-required prompt: opens LoginActivity for a result
 * with request code 100, which comes back to the details activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener4 implements DialogInterface.OnClickListener {
	final RateClickListener2 owner;
	LoginDialogListener4(RateClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		Intent i = new Intent(owner.activity.context, LoginActivity.class);
		owner.activity.startActivityForResult(i , 100);		 		 
	}	
}
