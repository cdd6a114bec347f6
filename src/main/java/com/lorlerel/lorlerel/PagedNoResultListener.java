/*
 * Button handler for the paged no-result alert; onClick is empty, so the button only dismisses the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PagedNoResultListener implements DialogInterface.OnClickListener {

	final EmbassyPageTask task;
	
	PagedNoResultListener (EmbassyPageTask a) {
		task = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
