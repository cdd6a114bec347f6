/*
 * Negative button of the call confirmation dialog; it only cancels the dialog, so no call is
 * placed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PhoneCallCancelListener implements DialogInterface.OnClickListener {
	final PhoneCallClickListener phoneCallListener;
	
	PhoneCallCancelListener(PhoneCallClickListener phoneCallListener) {
		this.phoneCallListener = phoneCallListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
