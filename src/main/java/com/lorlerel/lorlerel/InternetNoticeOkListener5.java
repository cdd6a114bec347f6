/*
 * OK handler for RateClickListener2's no-internet notice; its body is empty, and the alert closes
 * after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeOkListener5 implements DialogInterface.OnClickListener {
	final RateClickListener2 owner;
	InternetNoticeOkListener5(RateClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
