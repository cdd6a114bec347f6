/*
 * Positive button of the no-data dialog: it opens DataManageActivity from the fragment. It reads
 * task.fragment, so it serves only fragment-built tasks.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class OpenDataManageListener implements DialogInterface.OnClickListener {
	
	final LocalHotspotLoadTask task;

	OpenDataManageListener(LocalHotspotLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(task.fragment.activity, DataManageActivity.class);
		task.fragment.startActivity(intent);
	}

}
