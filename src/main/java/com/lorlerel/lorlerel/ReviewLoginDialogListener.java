/*
 * Login button of ReviewClickListener's prompt: starts LoginActivity for a result with request
 * code 100, the same code the rate prompt uses.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class ReviewLoginDialogListener implements DialogInterface.OnClickListener {
	final ReviewClickListener owner;
	ReviewLoginDialogListener(ReviewClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		Intent i = new Intent(owner.activity.context, LoginActivity.class);
		owner.activity.startActivityForResult(i , 100);		 		 
	}	
}
