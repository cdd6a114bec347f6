/*
 * Holds a TabPagerActivity reference for a dialog button whose click leaves both the dialog and
 * the activity state untouched.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

// Does nothing when clicked
class NoOpClickListener2 implements DialogInterface.OnClickListener{
	final TabPagerActivity activity;
	
	NoOpClickListener2(TabPagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
