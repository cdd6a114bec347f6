/*
 * Button handler for the server-failure alert; onClick is empty, so pressing it only dismisses the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionFailListener implements DialogInterface.OnClickListener {

	final CountryLoadTask task;
	
	ConnectionFailListener (CountryLoadTask a) {
		task = a;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

}
