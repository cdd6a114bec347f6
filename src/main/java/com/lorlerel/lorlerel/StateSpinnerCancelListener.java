/*
 * OK-button handler for the offline notice from StateSpinnerListener; the alert only closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class StateSpinnerCancelListener implements DialogInterface.OnClickListener {
	
	final StateSpinnerListener listener;

	StateSpinnerCancelListener(StateSpinnerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
