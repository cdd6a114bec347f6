/*
 * OK-button handler for the offline notice from HotspotItemClickListener; the alert closes itself
 * and the list stays as it was.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotNoticeOkListener implements DialogInterface.OnClickListener {
	
	final HotspotItemClickListener clickListener;

	HotspotNoticeOkListener(HotspotItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
