/*
 * Button handler for the no-internet alert; onClick is empty, so pressing it just dismisses the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeListener implements DialogInterface.OnClickListener {

	final CountrySelectedListener parent;
	
	InternetNoticeListener (CountrySelectedListener p) {
		parent = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}

}
