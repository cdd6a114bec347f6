package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * OK-button callback for the medical sync failure dialog; it keeps its task and its click does
 * nothing.
 */
class MedicalDialogListener implements DialogInterface.OnClickListener{
	
	final MedicalSyncTask task;
	
	MedicalDialogListener(MedicalSyncTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing here
	}
}
