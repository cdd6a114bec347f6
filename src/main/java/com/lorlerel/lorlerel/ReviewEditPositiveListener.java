/*
 * Empty listener used to create the edit-review dialog's positive button before
 * ReviewEditClickListener takes over its clicks.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewEditPositiveListener implements DialogInterface.OnClickListener {
	final ReviewEditClickListener owner;
	ReviewEditPositiveListener(ReviewEditClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
