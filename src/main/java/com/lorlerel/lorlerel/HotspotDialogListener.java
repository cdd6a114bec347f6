package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * OK-button callback for the hotspot sync failure dialog; it keeps its task and its click does
 * nothing.
 */
class HotspotDialogListener implements DialogInterface.OnClickListener{
	
	final HotspotSyncTask task;
	
	HotspotDialogListener(HotspotSyncTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing here
	}
}
