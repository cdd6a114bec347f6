/*
 * Button handler for UrlCheckTask's server-failure alert; it keeps a reference to the task that
 * raised the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UrlCheckErrorDialogListener implements DialogInterface.OnClickListener
{
	final UrlCheckTask	task;
	
	UrlCheckErrorDialogListener(UrlCheckTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
