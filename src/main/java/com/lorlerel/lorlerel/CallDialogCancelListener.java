/*
 * Negative-button handler for the call confirmation dialog built by CallNumberClickListener;
 * pressing it cancels and closes that dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CallDialogCancelListener implements DialogInterface.OnClickListener
{
	final CallNumberClickListener parent;
	
	CallDialogCancelListener(CallNumberClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
}
