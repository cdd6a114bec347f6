/*
 * When the dialog button is pressed, opens DataManageActivity from the task's activity, building
 * the intent with the activity's context field.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class DataSourceDialogListener implements DialogInterface.OnClickListener {
	
	final LocalHotspotLoadTask task;
	
	DataSourceDialogListener(LocalHotspotLoadTask task) {
		this.task = task;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(task.activity.context, DataManageActivity.class);
		task.activity.startActivity(i);
		
	}

}
