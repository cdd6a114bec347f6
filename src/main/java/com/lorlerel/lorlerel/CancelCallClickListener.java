/*
 * Closes the call confirmation dialog when its cancel button is pressed, by cancelling the dialog
 * passed to onClick.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelCallClickListener implements DialogInterface.OnClickListener {

	final CallClickListener6 callListener;
	
	CancelCallClickListener(CallClickListener6 callListener) {
		this.callListener = callListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
