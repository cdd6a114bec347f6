/*
 * Dialog button listener holding a TabPagerActivity; a click closes that whole activity, not just
 * the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

// Finishes the activity when clicked
class FinishClickListener implements DialogInterface.OnClickListener{
	final TabPagerActivity activity;
	
	FinishClickListener(TabPagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
