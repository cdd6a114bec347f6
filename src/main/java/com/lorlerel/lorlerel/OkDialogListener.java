/*
 * OK button of SearchKeyListener's no-connection notice. Nothing happens beyond the alert closing
 * itself, so no search starts.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class OkDialogListener implements OnClickListener {
	
	final SearchKeyListener parent;

	OkDialogListener(SearchKeyListener parent) {

		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
