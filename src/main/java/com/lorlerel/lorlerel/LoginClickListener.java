/*
 * Login button of the rate prompt: starts LoginActivity for a result, which comes back to the
 * details activity under request code 100.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class LoginClickListener implements DialogInterface.OnClickListener {

	final RateClickListener owner;
	
	LoginClickListener(RateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity.context, LoginActivity.class);
		this.owner.activity.startActivityForResult(intent, 100);		
	}	
	
}
