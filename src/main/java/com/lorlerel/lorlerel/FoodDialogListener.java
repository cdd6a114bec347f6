/*
 * OK-button callback for the food sync failure dialog; it keeps its task and its click does
 * nothing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodDialogListener implements DialogInterface.OnClickListener{
	
	final FoodSyncTask task;
	
	FoodDialogListener(FoodSyncTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing here
	}
}
