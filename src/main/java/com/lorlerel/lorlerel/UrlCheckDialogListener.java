/*
 * Button handler for UrlCheckTask's no-connection alert; it keeps a reference to the task that
 * raised the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UrlCheckDialogListener implements DialogInterface.OnClickListener
{
	final UrlCheckTask	task;
	
	UrlCheckDialogListener(UrlCheckTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
