/*
 * OK-button handler for the offline notice from HotspotTaskItemClickListener; pressing it only
 * closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class TaskNoticeOkListener implements DialogInterface.OnClickListener {
	
	final HotspotTaskItemClickListener clickListener;

	TaskNoticeOkListener(HotspotTaskItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
