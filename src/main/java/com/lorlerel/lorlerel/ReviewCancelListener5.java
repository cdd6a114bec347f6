/*
 * Cancel button of ReviewClickListener's login-required prompt; it cancels the prompt without
 * opening LoginActivity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewCancelListener5 implements DialogInterface.OnClickListener {
	final ReviewClickListener owner;
	ReviewCancelListener5(ReviewClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}	
}
