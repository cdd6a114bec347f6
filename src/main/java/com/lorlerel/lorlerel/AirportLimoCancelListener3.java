/*
 * Dialog button handler that only cancels the dialog it belongs to, closing it with no further
 * action.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AirportLimoCancelListener3 implements DialogInterface.OnClickListener {
	final AirportLimoRequestActivity activity;
	
	AirportLimoCancelListener3(AirportLimoRequestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
