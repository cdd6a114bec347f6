/*
 * Dialog button listener that cancels the dialog it was clicked in, which also fires that dialog's
 * cancel listener if one is set.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {

	final DiscoverEntertainmentActivity activity;
	DialogCancelListener3(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}
}
