/*
 * Dismisses the website confirmation dialog built by WebsiteClickListener4 when its cancel button
 * is pressed, by cancelling the dialog it receives.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelWebsiteClickListener implements DialogInterface.OnClickListener {

	final WebsiteClickListener4 websiteListener;
	
	CancelWebsiteClickListener(WebsiteClickListener4 websiteListener) {
		this.websiteListener = websiteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
