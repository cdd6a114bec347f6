/*
 * Negative button of the call confirmation built by CallClickListener4. It only cancels the
 * dialog, so no call is placed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CallCancelListener implements OnClickListener {
	
	final CallClickListener4 parent;
	
	CallCancelListener(CallClickListener4 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
	}
}
