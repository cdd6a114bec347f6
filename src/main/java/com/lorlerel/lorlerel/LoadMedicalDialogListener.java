/*
 * Button handler for the no-result alert that LoadMedicalTask.showItems shows; it keeps a
 * reference to the task that raised the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadMedicalDialogListener implements DialogInterface.OnClickListener
{
	final LoadMedicalTask	task;
	
	LoadMedicalDialogListener(LoadMedicalTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
