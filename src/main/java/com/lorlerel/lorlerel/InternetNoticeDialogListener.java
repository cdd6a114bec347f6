/*
 * OK handler for the no-internet notice; it does nothing itself beyond the dialog's default
 * dismissal on click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeDialogListener implements android.content.DialogInterface.OnClickListener 
{
	final HotspotButtonListener owner;
	
	InternetNoticeDialogListener(HotspotButtonListener buttonlisteners){
		super();
		owner = buttonlisteners;
	}
	
	public void onClick(DialogInterface dialog, int which){
		
	}
	
	
}
