/*
 * Button handler for the no-result alert; onClick is empty, so the button only dismisses the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyNoResultListener implements DialogInterface.OnClickListener {

	final EmbassyListTask task;

	EmbassyNoResultListener(EmbassyListTask a) {
		task = a;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

}
