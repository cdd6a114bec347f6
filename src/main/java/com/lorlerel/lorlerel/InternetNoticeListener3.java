/*
 * OK handler for the no-internet notice from RateClickListener; empty, because AlertDialog closes
 * itself after a button click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeListener3 implements DialogInterface.OnClickListener {

	final RateClickListener owner;
	
	InternetNoticeListener3(RateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
	
}
