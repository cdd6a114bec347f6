/*
 * Handles the login prompt's positive button. It opens LoginActivity from the hotspot details
 * activity, reached through the parent rating listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener implements DialogInterface.OnClickListener {

	final RatingClickListener parent;

	LoginDialogListener(RatingClickListener ratingClickListener) {
		parent = ratingClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	Intent k = new Intent(parent.activity.context, LoginActivity.class);
		// Request code 100 sends LoginActivity's result back to that activity's onActivityResult.
		parent.activity.startActivityForResult(k, 100);
    }
}
